/*
 * Shows the activity_test layout and creates a TemplateJsonSerializer with each instance.
 */
package com.jalrizo.video_intro_maker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import template.TemplateJsonSerializer

class TestActivity : AppCompatActivity() {
    private val serializer = TemplateJsonSerializer()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
    }
}
