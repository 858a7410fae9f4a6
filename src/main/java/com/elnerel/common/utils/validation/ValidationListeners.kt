/*
 * Gives the focus adapters and text watchers of this package a second name each, ending in
 * FocusListener or TextWatcher. Each alias is the same type, so either name works in any place.
 */
package com.elnerel.common.utils.validation

// ValidationUtils names its field listeners *FocusListener / *TextWatcher; they are the focus
// adapters and watchers of this folder.
typealias CardHolderFocusListener = CardHolderFocusAdapter
typealias CardHolderTextWatcher = CardHolderWatcher
typealias CardNumberFocusListener = CardNumberFocusAdapter
typealias CardNumberTextWatcher = CardNumberWatcher
typealias CvvFocusListener = CvvFocusAdapter
typealias CvvTextWatcher = CvvWatcher
typealias EmailFocusListener = EmailFocusAdapter
typealias EmailTextWatcher = EmailWatcher
typealias EmptyFocusListener = EmptyFocusAdapter
typealias EmptyTextWatcher = EmptyWatcher
typealias ExpiryDateFocusListener = ExpiryDateFocusAdapter
typealias ExpiryDateTextWatcher = ExpiryDateWatcher
typealias FirstNameFocusListener = FirstNameFocusAdapter
typealias FirstNameTextWatcher = FirstNameWatcher
typealias FullNameFocusListener = FullNameFocusAdapter
typealias FullNameTextWatcher = FullNameWatcher
/**
 * The IDNumber names map to the IdNumber types; only the letter case differs.
 */
typealias IDNumberFocusListener = IdNumberFocusAdapter
typealias IDNumberTextWatcher = IdNumberWatcher
typealias LastNameFocusListener = LastNameFocusAdapter
typealias LastNameTextWatcher = LastNameWatcher
typealias LoginFocusListener = LoginFocusAdapter
typealias LoginTextWatcher = LoginWatcher
/**
 * From here only focus names are aliased, and their targets end in Focus rather than FocusAdapter;
 * these fields get no TextWatcher name.
 */
typealias PassportNumberFocusListener = PassportNumberFocus
typealias PasswordConfirmationFocusListener = PasswordConfirmationFocus
typealias PasswordFocusListener = PasswordFocus
typealias PhoneFocusListener = PhoneFocus
typealias UrlFocusListener = UrlFocus
typealias ValueFocusListener = ValueFocus
