package app.filesize;

import java.io.File;

@Deprecated
public final class LargeFileFilter implements FileSizeFilter {
    @Override
    public final boolean accept(File file) {
        // Strictly over 1 << 20 = 1,048,576 bytes; exactly that size is rejected.
        return file.length() > (1 << 20);
    }
}
