package com.garrorix.wifi86.jedi.pay.alipay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void readsStatusAndResultWhateverTheBracesAndOrder() {
        // Values are taken between the outermost braces, so braces and quotes inside the result
        // are kept.
        PayResult paid = new PayResult("resultStatus={9000};result={partner=\"2088\"&sign={\"a\":\"b\"}&success=\"true\"};memo={处理成功}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"2088\"&sign={\"a\":\"b\"}&success=\"true\"", paid.getResult());

        // Keys may come in any order, nested braces in memo do not cut it short, and empty braces
        // give "".
        PayResult reordered = new PayResult("memo={系统繁忙{1}};result={};resultStatus={6001}");
        assertEquals("6001", reordered.getResultStatus());
        assertEquals("", reordered.getResult());

        PayResult pending = new PayResult("resultStatus={8000};result={a={b};c};memo={}");
        assertEquals("8000", pending.getResultStatus());
        // A semicolon inside braces does not end the value.
        assertEquals("a={b};c", pending.getResult());

        // Null and empty input both give "" for each field, never null.
        for (String nothing : new String[] {null, ""}) {
            assertEquals("", new PayResult(nothing).getResultStatus());
            assertEquals("", new PayResult(nothing).getResult());
        }
    }
}
