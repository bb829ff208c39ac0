/*
 * Custom LinearLayout that shows one multiple-choice question. The constructor inflates
 * question_layout into the view itself, fills the title and four radio buttons from a
 * Question_Obj, and attaches a RadioGroup listener that records the chosen option. Callers read
 * the choice through getAnswer, which returns a letter-prefixed line, and getAnswer_text, which
 * returns the bare option text.
 */
package telriro.com.audiobooks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Question extends LinearLayout {
	String answer,answer_text;

	public String getAnswer_text() {
		return answer_text;
	}


	public void setAnswer_text(String answer_text) {
		this.answer_text = answer_text;
	}


	public String getAnswer() {
		return answer;
	}


	public void setAnswer(String answer) {
		this.answer = answer;
	}


	public Question(final Context context, AttributeSet attrs, Question_Obj ques) {
		super(context, attrs);
		final View view = LayoutInflater.from(context).inflate(
				R.layout.question_layout, this, true);

		// Both fields start as "0\n", and the getters return that until the user picks an option.
		answer = "0\n";
		answer_text="0\n";
		
		TextView tx = view.findViewById(R.id.title);
		tx.setText(ques.getTieude());

		RadioButton rd1 = findViewById(R.id.radio0);

		RadioButton rd2 = findViewById(R.id.radio1);

		RadioButton rd3 = findViewById(R.id.radio2);

		RadioButton rd4 = findViewById(R.id.radio3);

		// set up radio buttons
		rd1.setText(ques.getNum1());
		rd2.setText(ques.getNum2());
		rd3.setText(ques.getNum3());
		rd4.setText(ques.getNum4());

		final RadioGroup radiogroup = view.findViewById(R.id.radioGroup1);
		
		
		// set up sự kiện khi đã chọn câu trả lời
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				RadioButton btn = view.findViewById(checkedId);
				
				
				answer_text = btn.getText()+"";
				
				// Maps the radio id to a letter. For example, picking radio2 with the text "Paris"
				// sets answer to "C. Paris\n" and answer_text to "Paris".
				switch (checkedId) {
				case R.id.radio0:
					answer = "A. "+btn.getText() + "\n";
					break;
				case R.id.radio1:
					answer = "B. "+btn.getText() + "\n";
					break;
				case R.id.radio2:
					answer = "C. "+btn.getText() + "\n";
					break;
				case R.id.radio3:
					answer = "D. "+btn.getText() + "\n";
					break;
				default:
					break;
				}
				


			}

		});

	}

}
