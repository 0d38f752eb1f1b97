/*
 * Copies a local file or a content: URI into a new app file path and returns that path, or null
 * when the copy cannot be made.
 */
package unnamed;

import com.luck.picture.lib.config.PictureMimeType;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制工具类
 */
public class FileCopyUtil {
    public static String copyFile(Context context, String inputPath, String fileName) {
        return copyFileWithSuffix(context, inputPath, fileName, "");
    }

    /**
     * Http(s) sources are not copied and give null. A content: URI is opened through
     * ContentResolverHelper and anything else as a plain file path. The target path comes from
     * LocalFileUtils.createFilePath with the given suffix. Try-with-resources closes both streams.
     * Null is also returned when copyStream reports false or any step throws.
     */
    public static String copyFileWithSuffix(Context context, String sourcePath, String fileName, String suffix) {
        try {
            if (PictureMimeType.isHasHttp(sourcePath)) {
                return null;
            }
            
            String targetPath = LocalFileUtils.createFilePath(context, fileName, suffix);
            
            try (InputStream inputStream = PictureMimeType.isContent(sourcePath) ? 
                ContentResolverHelper.openInputStream(context, Uri.parse(sourcePath)) : 
                new FileInputStream(sourcePath);
            
                 OutputStream outputStream = new FileOutputStream(targetPath)) {
            
                if (LocalFileUtils.copyStream(inputStream, outputStream)) {
                    return targetPath;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
