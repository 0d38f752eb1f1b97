/*
 * Opens an asset file as an AssetFileDescriptor through AssetManager.openFd and closes it again.
 * This gives BaseAssetLoader the data class, the loading step and the release step it needs for
 * this descriptor type.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;

public class AssetFdLoader extends BaseAssetLoader<AssetFileDescriptor> {

	/**
	 * 构造函数
	 *
	 * @param assetManager    AssetManager
	 * @param defaultResource Asset 中的文件路径
	 */
	public AssetFdLoader(AssetManager assetManager, String defaultResource) {
		super(assetManager, defaultResource);
	}

	@NonNull
	@Override
	public Class<AssetFileDescriptor> getDataClass() {
		return AssetFileDescriptor.class;
	}

	@Override
	public void close(AssetFileDescriptor assetFileDescriptor) throws IOException {
		assetFileDescriptor.close();
	}

	@Override
	public AssetFileDescriptor loadResource(AssetManager assetManager, String resourceName) throws IOException {
		// Each call opens a new descriptor, which stays open until it is passed to close.
		return assetManager.openFd(resourceName);
	}

}
