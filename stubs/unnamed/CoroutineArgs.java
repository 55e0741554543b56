/* Stand-in: a file source DispatchingThunk kind 13 sizes (open a descriptor, or its length). */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class CoroutineArgs {
    public File file;

    public ParcelFileDescriptor open(String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    public long length() {
        return file.length();
    }
}
