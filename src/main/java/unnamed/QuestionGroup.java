/*
 * Makes a FAQ entry an ItemGroup whose title is the question and whose items are its answers.
 */
package unnamed;

import java.util.List;

/**
 * A FAQ question and the answers shown under it when it is tapped.
 */
public final class QuestionGroup extends ItemGroup {

    public QuestionGroup(String title, List<String> answers) {
        super(title, answers);
    }
}
