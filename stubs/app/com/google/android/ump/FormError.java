// Stand-in for the User Messaging Platform (user-messaging-platform is not served here): called
// members only. No consent form is ever needed: every update succeeds at once.
package com.google.android.ump;

public class FormError {
}
