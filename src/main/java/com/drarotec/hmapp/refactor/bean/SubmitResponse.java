/*
 * Maps a submit reply: Message and State as status, plus data typed Object, which is null in the
 * sample, so callers that need a payload must check and cast it.
 */
package com.drarotec.hmapp.refactor.bean;

public class SubmitResponse {

    /**
     * data : null
     * Message :
     * State : 200
     */

    private Object data;
    private String Message;
    private int State;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }
}
