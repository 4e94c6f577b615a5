/*
 * Tests EvaluationActivity for finished install bill 105, opened with ORDER_TYPE 1, where the
 * customer's evaluation is already stored. An empty submit shows the content hint. After a star
 * tap and some text, the engineer's own evaluation is stored and shown beside the customer's, and
 * neither rating bar stays clickable. Recreating the screen must still leave one fragment.
 */
package com.ixtatix.borchserve.order;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.order.option.EvaluationActivity;
import com.ixtatix.borchserve.widget.self.CRatingBar;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Evaluating a finished bill. */
public class EvaluationTest extends AppTest {

    /** A finger lifted over the n-th star. */
    private static void tapStar(CRatingBar bar, int n) {
        long t = SystemClock.uptimeMillis();
        // Aims at the middle of the n-th of five equal slots: on a 500-pixel bar, star 3 gives 500
        // × 2.5 / 5 = 250, and y = 5 keeps the touch near the top edge.
        float x = bar.getWidth() * (n - 0.5f) / 5;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // The up event comes 50 ms after the down at the same point, so the pair reads as one tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void anEvaluationIsRefusedEmptyAndThenShowsReadOnlyBesideTheCustomers() {
        AppHost.login("engineer", "123456");
        Intent intent = new Intent(AppHost.app(), EvaluationActivity.class).putExtra("billId", 105L).putExtra("ORDER_TYPE", 1);
        Activity evaluation = AppHost.launch(EvaluationActivity.class, intent);
        // The customer's text is awaited first so the stored evaluation has loaded before the
        // submit is tried.
        AppHost.waitForText(evaluation, "安装及时，师傅很专业");
        AppHost.click(evaluation, R.id.btn_submit);
        AppHost.waitForText(evaluation, evaluation.getString(R.string.evaluation_content_hint));

        CRatingBar stars = (CRatingBar) evaluation.findViewById(R.id.rb_score);
        tapStar(stars, 3);
        AppHost.type(evaluation, R.id.et_content, "按时完成，现场整洁");
        AppHost.click(evaluation, R.id.btn_submit);
        AppHost.waitFor(() -> evaluation.findViewById(R.id.tv_evaluate).getVisibility() == View.VISIBLE);
        AppHost.waitForText(evaluation, "按时完成，现场整洁");
        assertEquals(View.GONE, evaluation.findViewById(R.id.rl_container).getVisibility());
        assertFalse(stars.isClickable());
        assertFalse(((CRatingBar) evaluation.findViewById(R.id.rb_custom_score)).isClickable());

        JsonArray stored = Orders.bill("installBills", 105).getAsJsonArray("evaluations");
        // Index 0 holds the customer's evaluation, so the engineer's is at index 1, with
        // operatorType 2 and the three stars that were tapped.
        JsonObject own = stored.get(1).getAsJsonObject();
        assertEquals(2, own.get("operatorType").getAsInt());
        assertEquals(3, own.get("score").getAsInt());
    }

    @Test
    public void aRecreatedScreenHoldsOneEvaluation() {
        AppHost.login("engineer", "123456");
        Intent intent = new Intent(AppHost.app(), EvaluationActivity.class).putExtra("billId", 105L).putExtra("ORDER_TYPE", 1);
        Activity again = AppHost.recreate(AppHost.launch(EvaluationActivity.class, intent));
        assertEquals(1, ((FragmentActivity) again).getSupportFragmentManager().getFragments().size());
    }
}
