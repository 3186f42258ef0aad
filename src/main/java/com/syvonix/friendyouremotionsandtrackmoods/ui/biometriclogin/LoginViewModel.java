/*
 * Declares a ViewModel subclass with no fields or methods of its own.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel extends ViewModel {
}
