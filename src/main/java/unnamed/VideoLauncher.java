package unnamed;

import com.luck.picture.lib.config.PictureMimeType;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 功能：调用外部的播放器播放本地和网络视频文件
 */
public class VideoLauncher {

    public static void playVideo(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri contentUri;

        // 根据是否为 URL 生成对应的 Uri
        if (PictureMimeType.isHasHttp(path) || PictureMimeType.isContent(path)) {
            contentUri = Uri.parse(path); // 直接解析为 Uri
        } else {
            File videoFile = new File(path);
            // The checks run in order, so when isFileUriAllowed is true the FileProvider branch is
            // never reached; if neither check passes, a file URI is used as well.
            if (AndroidVersionChecker.isFileUriAllowed()) {
                contentUri = Uri.fromFile(videoFile); // 使用 file://
            } else if (AndroidVersionChecker.requiresFileProvider()) {
                // The authority must match a FileProvider declared under this name, or
                // getUriForFile throws IllegalArgumentException.
                contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", videoFile); // 使用 FileProvider
            } else {
                contentUri = Uri.fromFile(videoFile); // 使用 file://
            }
        }

        // 设置 Intent 的属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Lets the receiving player read a content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 临时授权

        // 设置 Data 和 Type
        intent.setDataAndType(contentUri, "video/*");

        // 启动系统默认播放器
        context.startActivity(intent);
    }

}
