// Stand-in for the Cocos2d-x engine's JS bridge (the engine is not rebuilt): there is no JS layer
// here, so the script that JS would run is logged under the tag "JSBridge".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("JSBridge", script);
    }
}
