/*
 * Base activity for modal screens: it applies the modal theme before super.onCreate so the theme
 * is in place before any layout, inflates the modal layout, hides any action bar and binds the
 * close button. A close click or the back key finishes with RESULT_CANCELED.
 */
package com.mellerex.android.pp.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;

public abstract class ModalActivity extends PPAppCompatActivity {

  @OnClick(R.id.action_close)
  public void onClickCancel() {
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    setTheme(R.style.AppTheme_Modal);
    super.onCreate(savedInstanceState);

    activityContainer.setContentView(this, R.layout.activity_modal);

    if (getSupportActionBar() != null)
      getSupportActionBar().hide();

    ButterKnife.bind(this);
  }

  @Override
  public final void onBackPressed() {
    onClickCancel();
  }
}
