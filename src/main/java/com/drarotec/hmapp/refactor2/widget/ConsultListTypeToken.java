/*
 * Subclassing TypeToken lets Gson read HmcConsultListRes from the superclass's type argument when
 * ConsultListCallback parses a reply.
 */
package com.drarotec.hmapp.refactor2.widget;

import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor2.bean.response.HmcConsultListRes;

class ConsultListTypeToken extends TypeToken<HmcConsultListRes> {
    public final ConsultListCallback loadCallback;

    public ConsultListTypeToken(ConsultListCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
