package com.tortanex.sdk.base.ext

import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 停止动画，并清除缓存
 */
fun PAGView.destroyAnimation() {
    // Stops playback if running, then releases layers and cache in any state.
    if (isPlaying) {
        progress = 0.0
        stop()
    }
    //清除重新加载数据
    composition?.removeAllLayers()
    freeCache()
}

/**
 * 本地文件读取pag图
 * repeatCount 0-无限循环
 */
fun PAGView.load(path: String? = "", repeatCount: Int = 0) {
    // The path is resolved inside the app assets, not the file system.
    composition = PAGFile.Load(context.assets, path)
    setRepeatCount(repeatCount)
    play()
}

/**
 * 暂停动画
 */
fun PAGView.pauseAnimation() {
    if (!isPlaying) {
        return
    }
    pause()
}

/**
 * 停止动画
 */
fun PAGView.stopAnimation() {
    if (!isPlaying) {
        return
    }
    progress = 0.0
    stop()
}
