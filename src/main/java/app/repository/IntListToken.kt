package app.repository

import com.google.gson.reflect.TypeToken

private class IntListToken: TypeToken<ArrayList<Int>>()
