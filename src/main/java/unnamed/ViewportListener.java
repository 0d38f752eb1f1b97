package unnamed;

import android.graphics.RectF;

//接口 ViewportListener 定义了一个视图端口变化的监听器，用于接收和处理视图的偏移和边界更新。
public interface ViewportListener {

    /**
     * Called with the viewport's new x and y offset.
     */
    void setOffset(float x, float y);//偏移

    void setBounds(RectF bounds);//边界

}
