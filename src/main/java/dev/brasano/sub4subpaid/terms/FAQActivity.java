/*
 * Builds the FAQ screen by pairing each question from one string-array resource with the answer at
 * the same index in another. Each pair becomes a QuestionGroup, and the list goes to FAQAdapter,
 * which shows it in a vertical RecyclerView.
 */
package dev.brasano.sub4subpaid.terms;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.terms.adapter.FAQAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.QuestionGroup;

public class FAQActivity extends BaseActivity {

    @Override
    public final boolean hasHomeButton() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<QuestionGroup> questions = new ArrayList<>();
        String[] arrQuestions = getResources().getStringArray(R.array.arr_question);
        String[] arrAnswers = getResources().getStringArray(R.array.arr_answer);

        // Each numbered question expands to its single answer
        for (int index = 0; index < arrQuestions.length; index++) {
            List<String> answers = new ArrayList<>();
            answers.add(arrAnswers[index]);
            // Titles are numbered from one, so index 0 gets the prefix "1. ". The answer array
            // must be at least as long as the question array, or the answer lookup above throws;
            // any extra answers are ignored.
            questions.add(new QuestionGroup(index + 1 + ". " + arrQuestions[index], answers));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        FAQAdapter adapter = new FAQAdapter(questions);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
