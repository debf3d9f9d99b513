/*
 * Locates a file named HomeAdData in the app's private files directory and writes a string into it
 * as UTF-8 bytes, replacing any earlier contents.
 */
package jn.app.browser.Francebrowser.ads;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class HomeAdFile {

    public static File getHomeAdFile(Context context) {
        return new File(getFilesDirPath(context), "HomeAdData");
    }

    private static String getFilesDirPath(Context context) {
        return context.getFilesDir().getPath();
    }

    /**
     * Opening the stream truncates the file, and any I/O failure only prints a stack trace without
     * rethrowing, so callers cannot tell the write failed.
     */
    public static void writeString(File file, String str) {
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(str.getBytes(StandardCharsets.UTF_8));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
