// Stand-in for the com.jph.takephoto library, which no registry here serves: takes a photo with the system camera.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** Starts the system camera, which writes the photo to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** To be called from the activity's onActivityResult; reports through the TakeResultListener. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
