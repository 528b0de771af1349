// Stand-in for Google Sign-In's account picker: a person types an account name (pre-filled from the system property gabchat.account) and presses "Sign in".
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInActivity extends Activity {
    static final String EXTRA_ACCOUNT = "account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Google's account chooser, which offers the accounts on the device, this screen
        // accepts any typed name that is not empty.
        final EditText name = new EditText(this);
        name.setId(View.generateViewId());
        name.setTag("account_name");
        name.setContentDescription("account_name");
        name.setHint("Account name");
        name.setSingleLine(true);
        name.setText(System.getProperty("gabchat.account", ""));
        Button signIn = new Button(this);
        signIn.setId(View.generateViewId());
        signIn.setTag("sign_in");
        signIn.setContentDescription("sign_in");
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            String account = name.getText().toString().trim();
            if (account.isEmpty()) {
                name.setError("Enter an account name");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(name);
        root.addView(signIn);
        setContentView(root);
    }
}
