/*
 * Holds the navigation argument "catName", read from a Bundle by fromBundle and kept in a map.
 * fromBundle throws IllegalArgumentException when the key is missing or its value is null, so an
 * instance it returns always holds a non-null name. An instance made with the public constructor
 * has an empty map, and getCatName returns null for it. equals, hashCode and toString all go
 * through getCatName.
 */
package app.editor.listeners;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class SingleCatFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public SingleCatFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static SingleCatFragmentArgs fromBundle(Bundle bundle) {
        SingleCatFragmentArgs singleCatFragmentArgs = new SingleCatFragmentArgs();
        bundle.setClassLoader(SingleCatFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("catName")) {
            String string = bundle.getString("catName");
            if (string != null) {
                singleCatFragmentArgs.arguments.put("catName", string);
                return singleCatFragmentArgs;
            }
            throw new IllegalArgumentException("Argument \"catName\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"catName\" is missing and does not have an android:defaultValue");
    }

    public String getCatName() {
        return (String) this.arguments.get("catName");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SingleCatFragmentArgs.class != obj.getClass()) {
            return false;
        }
        SingleCatFragmentArgs singleCatFragmentArgs = (SingleCatFragmentArgs) obj;
        // An instance with the key and one without are unequal even before the names are compared.
        if (this.arguments.containsKey("catName") != singleCatFragmentArgs.arguments.containsKey("catName")) {
            return false;
        }
        if (getCatName() != null) {
            return getCatName().equals(singleCatFragmentArgs.getCatName());
        }
        return singleCatFragmentArgs.getCatName() == null;
    }

    @Override
    public int hashCode() {
        // For example, a null name hashes to 31 and any other name to 31 plus the string's hash,
        // so equal instances get equal hashes.
        return 31 + (getCatName() != null ? getCatName().hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("SingleCatFragmentArgs{catName=").append(getCatName()).append("}").toString();
    }
}
