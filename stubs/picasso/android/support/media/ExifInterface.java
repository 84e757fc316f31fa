// Stand-in for the support library's ExifInterface (not served), for running the app here.
package android.support.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picasso 2.71828 was built against com.android.support:exifinterface (not served, and no jetifier here).
 * Only FileRequestHandler (file:// URIs) touches it; this shim maps it onto androidx.exifinterface.
 */
public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }

    public ExifInterface(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
