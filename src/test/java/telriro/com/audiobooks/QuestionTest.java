/*
 * Builds a Question around a filled Question_Obj and checks that the title and choices reach their
 * views and that both answer getters follow the checked radio button.
 */
package telriro.com.audiobooks;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quiz row. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

	@Test
	public void checkingAChoiceSetsTheAnswer() {
		Question_Obj obj = new Question_Obj();
		obj.setTieude("Capital of France?");
		obj.setNum1("Rome");
		obj.setNum2("Madrid");
		obj.setNum3("Paris");
		obj.setNum4("Berlin");
		Question question = new Question(RuntimeEnvironment.getApplication(), null, obj);
		assertEquals("Capital of France?", ((TextView) question.findViewById(R.id.title)).getText().toString());
		assertEquals("Berlin", ((RadioButton) question.findViewById(R.id.radio3)).getText().toString());
		// Before any check both getters give "0\n".
		assertEquals("0\n", question.getAnswer());
		assertEquals("0\n", question.getAnswer_text());

		((RadioButton) question.findViewById(R.id.radio2)).setChecked(true);
		// radio2 is the third choice, so getAnswer adds the letter C and a newline, while
		// getAnswer_text gives the bare choice.
		assertEquals("C. Paris\n", question.getAnswer());
		assertEquals("Paris", question.getAnswer_text());

		((RadioButton) question.findViewById(R.id.radio0)).setChecked(true);
		assertEquals("A. Rome\n", question.getAnswer());
	}
}
