/*
 * Robolectric tests of two list screens. FAQActivity numbers each question as "1. ", "2. " and so
 * on, and shows a tapped question's answer as an extra row beneath it until that question is
 * tapped again. AppRuleActivity must list six rule strings, in order. Rows are read through rows,
 * which first idles the main looper so that work posted by a click has run. The h1200dp qualifier
 * makes the screen tall enough for every row to be laid out, which the row counts need: a
 * RecyclerView only creates views for rows that fit.
 */
package dev.brasano.sub4subpaid.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.TestSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The FAQ's questions open and close their answers; the rules page lists the six rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TermsTest {

    private static List<String> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.texts(list);
    }

    @Test
    public void tappedQuestionShowsItsAnswerAndAnotherTapHidesIt() {
        FAQActivity activity = TestSupport.start(FAQActivity.class, new Intent());
        String[] questions = activity.getResources().getStringArray(R.array.arr_question);
        String[] answers = activity.getResources().getStringArray(R.array.arr_answer);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        assertEquals(questions.length, rows(list).size());
        assertEquals("1. " + questions[0], rows(list).get(0));
        assertEquals("2. " + questions[1], rows(list).get(1));

        // Child 1 is the second question, so its answer is inserted as a new row right after it,
        // which moves question 3 down to index 3.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("1. " + questions[0], "2. " + questions[1], answers[1], "3. " + questions[2]), rows(list).subList(0, 4));

        // Child 1 is still that question, because the answer went below it. The second tap removes
        // the answer row, and the count falls back to one row per question.
        list.getChildAt(1).performClick();
        assertFalse(rows(list).contains(answers[1]));
        assertEquals(questions.length, rows(list).size());
    }

    @Test
    public void rulesPageShowsTheSixRules() {
        AppRuleActivity activity = TestSupport.start(AppRuleActivity.class, new Intent());
        List<String> shown = rows(activity.findViewById(R.id.recyclerView));
        assertEquals(Arrays.asList(activity.getString(R.string.app_rule_1), activity.getString(R.string.app_rule_2),
                activity.getString(R.string.app_rule_3), activity.getString(R.string.app_rule_4),
                activity.getString(R.string.app_rule_5), activity.getString(R.string.app_rule_6)), shown);
    }
}
