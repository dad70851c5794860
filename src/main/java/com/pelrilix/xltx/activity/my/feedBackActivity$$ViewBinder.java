/*
 * Looks up the feedback screen's title bar, three rating radio buttons, their group, the text box
 * and the word-count label as required views. Each is cast into the activity field of the same
 * name. No click handlers are bound here, because the activity sets its title bar listener itself.
 * unbind nulls all seven fields, so reading them after unbind yields null.
 */
package com.pelrilix.xltx.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrilix.xltx.R;
import com.pelrilix.xltx.customui.CommonTitleBar;

public class feedBackActivity$$ViewBinder<T extends feedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws, naming the field in its message, if the layout lacks the
    // id, so binding fails at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.second_btn_1, "field 'secondBtn1'");
    target.secondBtn1 = finder.castView(view, R.id.second_btn_1, "field 'secondBtn1'");
    view = finder.findRequiredView(source, R.id.second_btn_2, "field 'secondBtn2'");
    target.secondBtn2 = finder.castView(view, R.id.second_btn_2, "field 'secondBtn2'");
    view = finder.findRequiredView(source, R.id.second_btn_3, "field 'secondBtn3'");
    target.secondBtn3 = finder.castView(view, R.id.second_btn_3, "field 'secondBtn3'");
    view = finder.findRequiredView(source, R.id.second_group, "field 'secondGroup'");
    target.secondGroup = finder.castView(view, R.id.second_group, "field 'secondGroup'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.word_limit_tip, "field 'wordLimitTip'");
    target.wordLimitTip = finder.castView(view, R.id.word_limit_tip, "field 'wordLimitTip'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.secondBtn1 = null;
    target.secondBtn2 = null;
    target.secondBtn3 = null;
    target.secondGroup = null;
    target.content = null;
    target.wordLimitTip = null;
  }
}
