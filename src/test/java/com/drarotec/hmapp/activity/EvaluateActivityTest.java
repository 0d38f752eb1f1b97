package com.drarotec.hmapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ConsumeBean;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import unnamed.DateUtils;

/**
 * A signed consumption's detail opens the satisfaction survey, whose answers are kept and
 * shown again, and the customer's signature.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Rule
    public ServerRule server = new ServerRule("oldHmc");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RadioGroup answers(EvaluateActivity activity, int question) {
        return (RadioGroup) ((LinearLayout) ((LinearLayout) activity.findViewById(R.id.ll_content)).getChildAt(question)).getChildAt(1);
    }

    @Test
    public void theSurveyIsAnsweredAndTheSignatureShown() throws Exception {
        server.signIn();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        StringBuilder hex = new StringBuilder();
        for (byte b : png.toByteArray()) {
            hex.append(String.format("%02x", b));
        }
        JsonObject consume = JsonParser.parseString("{ctm_name:'张三',ctm_code:'C1',ctm_id:'CUS1',ctm_sex:'F',cpy_time:'" + DateUtils.today()
                + " 10:00:00',cpy_ifsign:'已签名',cpy_ifeval:'否',cpy_num:1,cpy_pageid:'P1'}").getAsJsonObject();
        consume.addProperty("cpy_sign", hex.toString());
        server.server.store.insert("consumes", consume);
        server.server.store.insert("consumeItems", JsonParser.parseString("{cpy_pageid:'P1',code:'Z1',name:'光子嫩肤',"
                + "obj:[{parCNNam:'次数',parVal:'1'}]}").getAsJsonObject());
        server.server.store.insert("satisfQuestions", JsonParser.parseString("{cts_code:'Q1',cts_column:'服务态度',"
                + "cts_ctminfoList:[{option:'满意'},{option:'一般'}]}").getAsJsonObject());

        ConsumeBean.DataBean row = new com.google.gson.Gson().fromJson(consume, ConsumeBean.DataBean.class);
        ConsumeDetailActivity detail = Robolectric.buildActivity(ConsumeDetailActivity.class,
                new Intent().putExtra("consume", row)).setup().get();
        detail.findViewById(R.id.tv_evaluate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent survey = shadowOf(detail).getNextStartedActivityForResult().intent;
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, survey).setup().get();
        waitFor(() -> ((LinearLayout) evaluate.findViewById(R.id.ll_content)).getChildCount() == 1);
        ((RadioButton) answers(evaluate, 0).getChildAt(1)).setChecked(true);
        evaluate.findViewById(R.id.tv_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        waitFor(evaluate::isFinishing);
        assertEquals(302, shadowOf(evaluate).getResultCode());
        assertEquals("一般", server.server.store.all("satisfactions").get(0).get("cts_ctmcfm").getAsString());

        shadowOf(detail).receiveResult(survey, 302, null);
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_evaluate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EvaluateActivity again = Robolectric.buildActivity(EvaluateActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> ((LinearLayout) again.findViewById(R.id.ll_content)).getChildCount() == 1);
        RadioGroup saved = answers(again, 0);
        assertEquals(saved.getChildAt(1).getId(), saved.getCheckedRadioButtonId());

        detail.findViewById(R.id.tv_signature).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent photo = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        PhotoActivity sign = Robolectric.buildActivity(PhotoActivity.class, photo).setup().get();
        ImageView image = sign.zoomImageView;
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
