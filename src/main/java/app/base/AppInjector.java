/*
 * Declares one method that receives a CustomApp instance.
 */
package app.base;

import com.jalrizo.video_intro_maker.CustomApp;

public interface AppInjector {
    void inject(CustomApp customApp);
}
