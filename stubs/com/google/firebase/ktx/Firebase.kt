// Stand-in for the Firebase Kotlin extensions (not served here): the receiver object that the
// `Firebase.crashlytics` and `Firebase.remoteConfig` extension properties hang on.
package com.google.firebase.ktx

object Firebase
