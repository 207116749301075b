package com.ixrevan.sns.internal.core.analytics

/** Screens events are reported for; [Other] sends none. */
enum class Screen {
    ConfirmationContactScreen, DocumentPreviewScreen, ESignAgreementScreen, ESignDocumentPreviewScreen,
    ESignDocumentsScreen, ESignFinishScreen, ESignOtpConfirmationScreen, MrtdTipsScreen, ProofOfAddressFormScreen,
    ProofOfAddressScreen, RestrictionsScreen, SystemDocumentPicker, SystemImagePicker, Other,
}

enum class Control {
    AutocaptureSegmentedControl, CancelButton, CannotShareButton, CloseButton, ConfirmButton, ContinueButton,
    DismissButton, DocumentSourceCamera, DocumentSourceGallery, ListItem, RetakeButton, RetryButton,
    SettingsButton, SkipButton, StartButton,
}

enum class ControlAction { Clicked, Changed }

enum class Popup { MrtdExitPopup, NfcRequestPopup }

/** Screens and popups being opened or closed. */
enum class NavigationAction { Opened, Closed }

/** Long-running actions reported with their [PrimaryActionState]s. */
enum class PrimaryAction { FaceDetection, Geolocation, MlModelExecution, NfcScan }

enum class PrimaryActionState { Started, Completed, Failed }

/** What a permission request reports as in analytics. */
enum class PermissionPayload { NOTIFICATIONS, LOCATION, CAMERA }
