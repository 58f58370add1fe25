// Stand-in for OkGo's bitmap callback (not served on Maven Central).
package b.b.a.c;

import android.graphics.Bitmap;

import com.lzy.okgo.model.a_2;

public abstract class b_2 {
    public abstract void onSuccess(a_2<Bitmap> response);

    public void onError(a_2<Bitmap> response) {
    }
}
