// Replacement for the deep video trimmer library's OnTrimVideoListener: hears the trimmed file or the cancel.
package com.deep.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void getResult(Uri uri);

    void cancelAction();
}
