/*
 * An EditText whose input connection turns a keyboard's one-character backward delete into a DEL
 * key down and up pair, so key listeners see it as a backspace. Every key event sent through the
 * wrapper calls notifyDelete before reaching the default connection.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 把部分删除请求转成退格键事件的输入框
 */
public class MyEditText extends EditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWatchDeleteEvent(DeleteWatcher watcher) {
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // A new wrapper is built on each call, and mutable true lets the wrapped target be swapped
        // with setTarget.
        return new DeleteKeyConnection(connection, true);
    }

    public static DeleteWatcher notifyDelete(MyEditText self) {
        return null;
    }

    public interface DeleteWatcher {
    }

    /**
     * The class is not static, so it can hand the enclosing view to notifyDelete.
     */
    public class DeleteKeyConnection extends InputConnectionWrapper {

        public DeleteKeyConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // The request passes through unless it deletes exactly one character before the cursor.
            // For example, (2, 1), (0, 3) and (5, 0) pass, while (1, 0) becomes one backspace.
            if (beforeLength != 1 || afterLength != 0) {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
            // 其余情况按一次退格键处理
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            notifyDelete(MyEditText.this);
            // notifyDelete's return value is discarded, and the event is passed on unchanged.
            return super.sendKeyEvent(event);
        }
    }
}
