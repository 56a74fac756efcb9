package app.filesize;

import java.io.File;

public interface FileSizeFilter {

    /**
     * Returns true for a file that passes this filter.
     */
    boolean accept(File file);
}
