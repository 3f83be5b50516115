// Stand-in for Firebase Auth's token result: only the token that ManageAppsTokenHandler reads.
package com.google.firebase.auth

class GetTokenResult(val token: String?)
