package app.dispatch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. It is an AppCompatActivity, so the material views, fragments and
 * pagers of each screen get their support fragment manager and AppCompat theme.
 */
public class BaseActivity extends AppCompatActivity {
}
