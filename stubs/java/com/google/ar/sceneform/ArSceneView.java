// Stand-in for Sceneform's AR scene view, a 3D renderer that needs ARCore and a GPU: an empty
// view that draws nothing.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ArSceneView extends View {
    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
