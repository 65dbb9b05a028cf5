/*
 * Hosts the chat screen: it inflates the chat layout, adds the header, messages and compose child
 * fragments on first creation, and shows or hides the dead-status, offline and identity-alert
 * banners, the media selection panel, a gallery overlay and dialogs. Between onStart and onStop it
 * registers one ChatController listener and one NetworkMonitor callback, and each handler that
 * touches views posts its work through the activity's runOnUiThread. Many actions first check
 * isAdded and isStateSaved, so a fragment transaction is skipped rather than committed after state
 * is saved. The confirm, info and retry dialogs share one tag, so a new one replaces the old, and
 * the panel's visibility survives recreation through the saved-state bundle.
 */
package im.crisp.client.internal.chat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.crisp.client.R;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.controller.ChatState;
import im.crisp.client.internal.data.Attachment;
import im.crisp.client.internal.data.FileResource;
import im.crisp.client.internal.dialog.ConfirmDialog;
import im.crisp.client.internal.dialog.DebugDialog;
import im.crisp.client.internal.dialog.InfoDialog;
import im.crisp.client.internal.dialog.RetryDialog;
import im.crisp.client.internal.error.ChatStartException;
import im.crisp.client.internal.event.AnimationList;
import im.crisp.client.internal.event.ArticleSearchResult;
import im.crisp.client.internal.event.ArticleSuggestion;
import im.crisp.client.internal.event.SessionJoined;
import im.crisp.client.internal.event.Settings;
import im.crisp.client.internal.event.UploadBucket;
import im.crisp.client.internal.model.Channels;
import im.crisp.client.internal.model.Message;
import im.crisp.client.internal.model.ServerHealth;
import im.crisp.client.internal.model.WebsiteSettings;
import im.crisp.client.internal.network.NetworkMonitor;
import im.crisp.client.internal.core.SdkContext;
import im.crisp.client.internal.ui.Smiley;
import im.crisp.client.internal.ui.StringUtils;
import im.crisp.client.internal.ui.ThemeStyles;

import java.util.Date;
import java.util.EnumSet;
import java.util.List;

/**
 * A {@link Fragment} subclass that groups all visuals together.
 */
public final class ChatFragment extends Fragment {

    /**
     * Threshold before including a "dead" notice at the top of the screen: 3 minutes (milliseconds).
     */
    private static final int DEAD_THRESHOLD_MILLIS = 3 * 60 * 1000;

    /**
     * Bundle key written in onSaveInstanceState and read in onCreateView, carrying whether the
     * media selection container was visible.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static final String KEY_MEDIA_SELECTION_SHOWN = "mediaSelectionShown";
    /**
     * Tag shared by the confirm, info and retry dialogs in the parent fragment manager;
     * removeDialogFragment and dismissAlertDialog look dialogs up by it, so only one tagged dialog
     * is meant to be present at a time.
     */
    private static final String TAG_DIALOG = "im.crisp.client.dialog";
    /**
     * Back stack entry name recorded by showGallery and consumed by popGalleryBackStack; both must
     * use the same string for the pop to find the gallery entry.
     */
    private static final String BACK_STACK_GALLERY = "Gallery";
    /**
     * Theme style id recorded on the first applyTheme call, zero meaning not yet recorded. It is
     * not saved in the bundle, so a recreated fragment starts at zero again and records the theme
     * then active.
     */
    private int themeId = 0;
    private LinearLayout deadBannerView;
    private View deadBannerSeparator;
    private LinearLayout offlineBannerView;
    private View offlineBannerSeparator;
    private AppCompatTextView alertTextView;
    /**
     * The visibility of this container is the only record of whether the media panel is shown;
     * toggleMediaSelection and onSaveInstanceState both read it instead of keeping a separate
     * flag.
     */
    private FrameLayout mediaSelectionContainer;
    private FloatingActionButton debugFab;

    /**
     * Runs on back press through the chat listener. Detached fragments and saved state are checked
     * first because FragmentManager rejects a back stack pop after onSaveInstanceState.
     */
    private void popGalleryBackStack() {
        if (!this.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = this.getParentFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }

        // The inclusive pop removes the entry named BACK_STACK_GALLERY too, so the gallery
        // fragment leaves along with anything pushed above it.
        fragmentManager.popBackStack(BACK_STACK_GALLERY, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Display the dead status banner, opening the given channel on click.
     *
     * @param context The context to use.
     * @param channel The channel opened when the banner is clicked.
     */
    private void showDeadBanner(@NonNull Context context, Channels.Channel channel) {
        // Only views change here, with no fragment transaction, so attachment is checked but saved
        // state is not.
        if (!this.isAdded()) {
            return;
        }

        // The listener captures the channel taken from the current settings; hideDeadBanner clears
        // it again, which releases the captured context, on each session join.
        deadBannerView.setOnClickListener(v -> handleBannerClick(channel, context, v));

        this.deadBannerView.setVisibility(View.VISIBLE);
    }

    /**
     * Display the developer dialog.
     *
     * @param view the event view.
     */
    @SuppressWarnings("SameParameterValue")
    private void showDebugDialog(@SuppressWarnings("unused") @NonNull View view) {
        if (!this.isAdded()) {
            return;
        }

        // Shown with no tag, so removeDialogFragment never finds it and it can sit alongside a
        // tagged dialog.
        DebugDialog debugDialog = DebugDialog.create();
        FragmentManager fragmentManager = this.getParentFragmentManager();
        debugDialog.show(fragmentManager, null);
    }

    /**
     * The transaction is committed whether or not an old dialog was found; with nothing to remove
     * it is empty and changes nothing.
     */
    private void removeDialogFragment(@NonNull FragmentManager fragmentManager) {
        // An old dialog found under TAG_DIALOG is removed, outside the back stack, before the dialog
        // shown next is added under the same tag.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment oldDialogFragment = fragmentManager.findFragmentByTag(TAG_DIALOG);
        if (oldDialogFragment != null) {
            fragmentTransaction.remove(oldDialogFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Opens the channel with the context captured when the banner was shown; the clicked view is
     * not consulted.
     */
    private static void handleBannerClick(Channels.Channel channel, @NonNull Context context, @NonNull View view) {
        channel.open(context);
    }

    private void showGallery(@NonNull FileResource fileResource) {
        if (!this.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = this.getParentFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }

        // Each call adds a new GalleryFragment to the crisp_fragment_gallery container of the
        // parent manager and records it under BACK_STACK_GALLERY, so the back press handler can
        // take it off again.
        GalleryFragment galleryFragment = GalleryFragment.newInstance(fileResource);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.crisp_fragment_gallery, galleryFragment);
        fragmentTransaction.addToBackStack(BACK_STACK_GALLERY);
        fragmentTransaction.commit();
    }

    /**
     * Display and handle confirm dialog.
     *
     * @param action Action to handle.
     */
    private void showConfirmDialog(@NonNull Runnable action) {
        if (!this.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = this.getParentFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }

        // Clears any dialog still under the shared tag before this one is shown under it.
        this.removeDialogFragment(fragmentManager);

        // Cancelling finishes the whole host activity, so the chat is left; confirming runs the
        // callback carried by the ChatStartException that triggered this dialog.
        ConfirmDialog confirmDialog = ConfirmDialog.create(new ConfirmDialog.Listener() {
            @Override
            public void onCancel() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onConfirm() {
                action.run();
            }
        });

        confirmDialog.show(fragmentManager, TAG_DIALOG);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden banner gives up its layout space.
     */
    private void setOfflineBannerVisible(boolean isVisible) {
        this.offlineBannerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void dismissAlertDialog() {
        if (!this.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = this.getParentFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }

        // Only a RetryDialog is dismissed; a confirm or info dialog under the same tag stays open.
        // When nothing is tagged the lookup is null, the instanceof check fails and nothing
        // happens.
        DialogFragment retryDialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(TAG_DIALOG);
        if (retryDialogFragment instanceof RetryDialog) {
            retryDialogFragment.dismiss();
        }
    }

    /**
     * Static and routed through the controller singleton, so the click listener holds no reference
     * to the fragment.
     */
    private static void onEmailInvalidClick(@SuppressWarnings("unused") @NonNull View view) {
        ChatController chatController = ChatController.getInstance();
        chatController.openContactSettings();
    }

    /**
     * Has no attachment guard and relies on onCreateView having already assigned deadBannerView.
     * Clearing the listener drops the captured channel and context.
     */
    private void hideDeadBanner() {
        this.deadBannerView.setOnClickListener(null);
        this.deadBannerView.setVisibility(View.GONE);
    }

    private static void onPhoneReplyWarningClick(@SuppressWarnings("unused") @NonNull View view) {
        ChatController chatController = ChatController.getInstance();
        chatController.requestIdentify(WebsiteSettings.IdentityType.PHONE);
    }

    /**
     * Hide the media selection and remove the {@link MediaSelectionFragment} instance.
     */
    private void hideMediaSelection() {
        if (!this.isAdded()) {
            return;
        }

        // Media selection lives in the child fragment manager, unlike the gallery and dialogs,
        // which use the parent manager.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }

        // The container is hidden even when no fragment is found, which is the case on first
        // creation, before showMediaSelection has ever run.
        this.mediaSelectionContainer.setVisibility(View.GONE);

        Fragment mediaSelectionFragment = fragmentManager.findFragmentById(R.id.crisp_fragment_media_selection_placeholder);
        if (mediaSelectionFragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(mediaSelectionFragment);
            fragmentTransaction.commit();
        }
    }

    private static void onEmailReplyWarningClick(@SuppressWarnings("unused") @NonNull View view) {
        ChatController chatController = ChatController.getInstance();
        chatController.requestIdentify(WebsiteSettings.IdentityType.EMAIL);
    }

    /**
     * Called only when there is no saved state: after recreation the child manager restores these
     * three fragments itself, and adding them again would duplicate them. All three go into a
     * single transaction.
     */
    private void addChildFragments() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HeaderFragment headerFragment = new HeaderFragment();
        fragmentTransaction.add(R.id.crisp_fragment_header_placeholder, headerFragment);

        MessagesFragment messagesFragment = new MessagesFragment();
        fragmentTransaction.add(R.id.crisp_fragment_messages_placeholder, messagesFragment);

        ComposeFragment composeFragment = new ComposeFragment();
        fragmentTransaction.add(R.id.crisp_fragment_compose_placeholder, composeFragment);

        fragmentTransaction.commit();
    }

    /**
     * Display and handle info dialog.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private void showInfoDialog() {
        if (!this.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = this.getParentFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }

        this.removeDialogFragment(fragmentManager);

        InfoDialog infoDialog = InfoDialog.create();
        infoDialog.show(fragmentManager, TAG_DIALOG);
    }

    /**
     * Display and handle retry dialog.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private void showRetryDialog() {
        // Runs from onCreateView with no attachment or saved-state check. The retry dialog stays
        // up until dismissAlertDialog runs, on session join through refreshContent or before a
        // theme-driven recreate.
        FragmentManager fragmentManager = this.getParentFragmentManager();
        this.removeDialogFragment(fragmentManager);

        RetryDialog retryDialog = RetryDialog.create();
        retryDialog.show(fragmentManager, TAG_DIALOG);
    }

    /**
     * Display the media selection and add the {@link MediaSelectionFragment}.
     */
    private void showMediaSelection() {
        if (!this.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = this.getChildFragmentManager();
        if (fragmentManager.isStateSaved()) {
            return;
        }

        // After a configuration change the restored fragment is still there and is kept.
        if (fragmentManager.findFragmentById(R.id.crisp_fragment_media_selection_placeholder) == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            MediaSelectionFragment fragment = new MediaSelectionFragment();
            fragmentTransaction.add(R.id.crisp_fragment_media_selection_placeholder, fragment);
            fragmentTransaction.commit();
        }

        // Made visible after the add is committed, so the panel shows whether its fragment was
        // just added or restored.
        this.mediaSelectionContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses one of three banner states from the SdkContext session and settings. A pending email
     * gives a red invalid-email banner; a pending phone gives a yellow reply warning; otherwise
     * the banner is hidden with its listener cleared.
     */
    private void updateAlertBanner() {
        if (!this.isAdded()) {
            return;
        }

        SdkContext sdkContext = SdkContext.getInstance();

        SessionJoined session = sdkContext.getSession();
        Settings settings = sdkContext.getSettings();
        // Until both session and settings are known, the banner is hidden and its click listener
        // removed so a stale action cannot fire.
        if (settings == null || session == null) {
            this.alertTextView.setOnClickListener(null);
            this.alertTextView.setVisibility(View.GONE);
            return;
        }

        Resources resources = this.getResources();
        // A pending email takes precedence; the phone branch is reached only when the email is not
        // pending.
        boolean isEmailInvalid = session.isEmailPending();
        if (isEmailInvalid) {
            this.alertTextView.setBackgroundColor(resources.getColor(R.color.crisp_chat_alert_red_background));
            this.alertTextView.setText(resources.getText(R.string.crisp_chat_chat_alerts_email_invalid));
            this.alertTextView.setOnClickListener(v -> onEmailInvalidClick(v));

            this.alertTextView.setVisibility(View.VISIBLE);
        } else if (session.isPhonePending()) {
            // The phone wording applies only when PHONE is the sole identity type. For example,
            // {PHONE} gives size 1 and the phone text with the phone identify request, while
            // {PHONE, EMAIL} gives size 2 and falls back to the email text and the email identify
            // request.
            EnumSet<WebsiteSettings.IdentityType> identifyTypes = settings.settings.getIdentityTypes();
            boolean isPhoneAuthenticationConfigured = identifyTypes.contains(WebsiteSettings.IdentityType.PHONE)
                && identifyTypes.size() == 1;
            // requiresIdentify picks the forced wording over the default wording in either branch;
            // the background is yellow in both.
            boolean isForceIdentify = settings.settings.requiresIdentify();

            this.alertTextView.setBackgroundColor(resources.getColor(R.color.crisp_chat_alert_yellow_background));
            if (isPhoneAuthenticationConfigured) {
                this.alertTextView.setText(
                    resources.getText(
                        isForceIdentify ?
                            R.string.crisp_chat_chat_alerts_warn_reply_phone_force :
                            R.string.crisp_chat_chat_alerts_warn_reply_phone_default));
                this.alertTextView.setOnClickListener(v -> onPhoneReplyWarningClick(v));
            } else {
                this.alertTextView.setText(
                    resources.getText(
                        isForceIdentify ?
                            R.string.crisp_chat_chat_alerts_warn_reply_email_force :
                            R.string.crisp_chat_chat_alerts_warn_reply_email_default));
                this.alertTextView.setOnClickListener(v -> onEmailReplyWarningClick(v));
            }

            this.alertTextView.setVisibility(View.VISIBLE);
        } else {
            this.alertTextView.setOnClickListener(null);
            this.alertTextView.setVisibility(View.GONE);
        }
    }

    private void toggleMediaSelection() {
        // Reads the container visibility as the current state. If the hide or show method returns
        // early because state is saved, the visibility stays as it was and the toggle does
        // nothing.
        boolean isMediaSelectionShown = this.mediaSelectionContainer.getVisibility() == View.VISIBLE;
        if (isMediaSelectionShown) {
            this.hideMediaSelection();
        } else {
            this.showMediaSelection();
        }
    }

    /**
     * Apply the theme color to the banner separators and the debug button, and recreate the activity
     * when the theme style changed after creation.
     */
    private void applyTheme() {
        // The divider color is the theme's shade-600 color with an alpha factor of 0.18, shared by
        // both banner separators and the debug button.
        ThemeStyles.ThemeColor themeColor = ThemeStyles.ThemeColor.getThemeColor();
        int dividerColor = ThemeStyles.ThemeColor.addAlpha(themeColor.getShade600(), 0.18f);

        this.deadBannerSeparator.setBackgroundColor(dividerColor);
        this.offlineBannerSeparator.setBackgroundColor(dividerColor);
        this.debugFab.setBackgroundColor(dividerColor);

        // Handle theme change post creation
        if (themeId == 0) {
            // First call: save current theme id
            themeId = ThemeStyles.getNoActionBarThemeStyle();
        } else if (ThemeStyles.getNoActionBarThemeStyle() != themeId) {
            // The theme differs from the saved one
            Activity activity = getActivity();
            if (activity != null) {
                // The retry dialog is dismissed before the restart; the recreated fragment's
                // onCreateView shows a fresh one.
                dismissAlertDialog();

                // Apply activity restart
                activity.recreate();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.crisp_fragment_chat, container, false);

        this.deadBannerView = view.findViewById(R.id.crisp_banner_status_dead);
        AppCompatTextView deadBannerClickableView = view.findViewById(R.id.crisp_link_banner_dead);
        // Rewrites the link text from the layout as underlined text built by StringUtils.
        deadBannerClickableView.setText(StringUtils.underline(deadBannerClickableView.getText().toString()));
        this.deadBannerSeparator = view.findViewById(R.id.crisp_separator_banner_dead);

        this.offlineBannerView = view.findViewById(R.id.crisp_banner_offline);
        this.offlineBannerSeparator = view.findViewById(R.id.crisp_separator_banner_offline);

        this.alertTextView = view.findViewById(R.id.crisp_alert);

        this.mediaSelectionContainer = view.findViewById(R.id.crisp_fragment_media_selection_placeholder);

        this.debugFab = view.findViewById(R.id.crisp_fab_debug);
        this.debugFab.setVisibility(View.GONE); // initial state
        // The method reference matches the click listener signature, passing the clicked view as
        // the parameter showDebugDialog does not use.
        this.debugFab.setOnClickListener(this::showDebugDialog);

        // On recreation only the panel visibility is reapplied from the bundle. showMediaSelection
        // then finds the restored child fragment and keeps it instead of adding another.
        if (savedInstanceState != null) {
            boolean isMediaSelectionShown = savedInstanceState.getBoolean(KEY_MEDIA_SELECTION_SHOWN);
            if (isMediaSelectionShown) {
                // Restore the saved state for media selection
                this.showMediaSelection();
            } else {
                // Restore the saved state for media selection
                this.hideMediaSelection();
            }
        } else {
            this.addChildFragments();

            // Initial state for media selection
            this.hideMediaSelection();
        }

        // Runs on every view creation. The first call records themeId; calls from onSettingsLoaded
        // then compare against it.
        applyTheme();

        // The retry dialog is shown on every view creation and dismissed once a session is joined.
        this.showRetryDialog();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the container visibility, the same value toggleMediaSelection relies on, under the
        // key onCreateView reads back.
        boolean isMediaSelectionShown = this.mediaSelectionContainer.getVisibility() == View.VISIBLE;
        outState.putBoolean(KEY_MEDIA_SELECTION_SHOWN, isMediaSelectionShown);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener and callback are added here and removed in onStop using the same final
        // instances, so events reach this fragment only between start and stop.
        ChatController chatController = ChatController.getInstance();
        chatController.addListener(chatListener);
        NetworkMonitor.addCallback(networkCallback);
    }

    @Override
    public void onStop() {
        ChatController chatController = ChatController.getInstance();
        chatController.removeListener(chatListener);
        NetworkMonitor.removeCallback(networkCallback);
        super.onStop();
    }

    /**
     * The message and article callbacks are empty; the others fetch the activity, skip the work
     * when it is null because the fragment is detached, and otherwise post it to the UI thread.
     */
    private final ChatController.ChatListener chatListener = new ChatController.ChatListener() {
        @Override
        public void onMessageAdded(@NonNull Message message) {
            // Left empty intentionally
        }

        @Override
        public void onMessageUpdated(@NonNull Message message) {
            // Left empty intentionally
        }

        @Override
        public void onMessageSent(@NonNull Message message) {
            // Left empty intentionally
        }

        @Override
        public void onMessageDelivered(@NonNull Message message) {
            // Left empty intentionally
        }

        @Override
        public void onMessageRead(@NonNull Message message) {
            // Left empty intentionally
        }

        @Override
        public void onMessageFailed(@NonNull Message message) {
            // Left empty intentionally
        }

        @Override
        public void onMessagesRead(@NonNull List<Long> fingerprints) {
            // Left empty intentionally
        }

        @Override
        public void onError(@NonNull Throwable throwable) {
            // Only a ChatStartException leads to UI, a confirm dialog; any other throwable is
            // ignored here.
            if (throwable instanceof ChatStartException) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> showChatStartError(throwable));
                }
            }
        }

        @Override
        public void onNetworkCheck() {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The check only hides the offline banner when the network is available; it never
                // shows the banner.
                activity.runOnUiThread(() -> hideOfflineBannerIfConnected(activity));
            }
        }

        @Override
        public void onOffline() {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> showOfflineBanner());
            }
        }

        @Override
        public void onSessionJoined(@NonNull SessionJoined sessionJoined) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Content is refreshed first, then the dead banner is hidden before it may be
                // shown again. Tasks posted from one thread keep their order, so the hide cannot
                // overtake a later show.
                activity.runOnUiThread(() -> refreshContent());

                ServerHealth serverHealth = sessionJoined.getStatus();
                // Session is available, check for current server health to show the banner if needed
                Settings settings = SdkContext.getInstance().getSettings();
                activity.runOnUiThread(() -> hideDeadBanner());

                // apply dead banner check only when feature is available
                if (settings != null && settings.settings.statusHealthDead) {
                    // Show banner message on dead status if behind threshold
                    if (serverHealth != null
                        && serverHealth.getHealth() == ServerHealth.HealthStatus.DEAD) {
                        // Milliseconds since the server was reported dead. A report from 4 minutes
                        // ago gives 240000, above the 180000 threshold, so the banner shows; one
                        // from 2 minutes ago gives 120000, so it stays hidden.
                        long elapsedSinceDeath = new Date().getTime() - serverHealth.getSince().getTime();

                        // Show banner if more than threshold
                        if (elapsedSinceDeath > DEAD_THRESHOLD_MILLIS) {
                            activity.runOnUiThread(() -> showDeadBanner(activity, settings.channels.getStatus()));
                        }
                    }
                }

                // The alert banner is refreshed last, after the session state that
                // updateAlertBanner reads is in SdkContext.
                activity.runOnUiThread(() -> refreshAlertBanner());
            }
        }

        @Override
        public void onSettingsLoaded(@NonNull Settings settings) {
            Activity activity = getActivity();
            if (activity != null) {
                // New settings can carry a different theme style, and applyTheme recreates the
                // activity when it differs from the recorded one.
                activity.runOnUiThread(() -> applyThemeChange());
            }
        }

        @Override
        public void onRequiredIdentityChanged(@NonNull WebsiteSettings.IdentityType type) {
            // Left empty intentionally
        }

        @Override
        public void onAttachmentSelected(@NonNull Attachment attachment) {
            Activity activity = getActivity();
            if (activity != null) {
                // Choosing an attachment closes the media panel.
                activity.runOnUiThread(() -> hideMediaSelection());
            }
        }

        @Override
        public void onToggleMedia(boolean isOn) {
            Activity activity = getActivity();
            if (activity != null) {
                // toggleMediaSelection decides from the container's current visibility whether to
                // show or hide the panel.
                activity.runOnUiThread(() -> toggleMediaSelection());
            }
        }

        @Override
        public void onSmileyPicked(@NonNull Smiley smiley) {
            Activity activity = getActivity();
            if (activity != null) {
                // Picking a smiley closes the media panel, as choosing an attachment does.
                activity.runOnUiThread(() -> hideMediaSelection());
            }
        }

        @Override
        public void onFileResource(@NonNull FileResource fileResource) {
            Activity activity = ChatFragment.this.getActivity();
            if (activity != null) {
                // The gallery is added on the UI thread because fragment transactions and their
                // guards run there.
                activity.runOnUiThread(() -> showGallery(fileResource));
            }
        }

        @Override
        public void onBackPressed() {
            Activity activity = ChatFragment.this.getActivity();
            if (activity != null) {
                // Back press removes the gallery entry if one is on the parent back stack.
                activity.runOnUiThread(() -> popGalleryBackStack());
            }
        }

        @Override
        public void onUploadBucket(@NonNull UploadBucket event) {
            // Left empty intentionally
        }

        @Override
        public void onArticleSearchResult(@NonNull ArticleSearchResult event) {
            // Left empty intentionally
        }

        @Override
        public void onArticleSuggestion(@NonNull ArticleSuggestion event) {
            // Left empty intentionally
        }

        @Override
        public void onAnimationList(@NonNull AnimationList event) {
            // Left empty intentionally
        }

        @Override
        public void onAlertChanged() {
            Activity activity = getActivity();
            if (activity != null) {
                // An alert change shows the info dialog, which replaces any confirm or retry
                // dialog under the shared tag.
                activity.runOnUiThread(() -> showInfoDialog());
            }
        }

        private void hideOfflineBannerIfConnected(@NonNull FragmentActivity activity) {
            if (NetworkMonitor.isNetworkAvailable(activity.getApplicationContext())) {
                // Only hides the banner; showing it comes from onOffline or a network disconnect.
                setOfflineBannerVisible(false);
            }
        }

        private void applyThemeChange() {
            applyTheme();
        }

        private void showOfflineBanner() {
            setOfflineBannerVisible(true);
        }

        // Does nothing once the fragment's view is gone. Otherwise it dismisses the retry dialog
        // shown at creation and sets the root view visible.
        private void refreshContent() {
            View view = ChatFragment.this.getView();
            if (view != null) {
                dismissAlertDialog();

                view.setVisibility(View.VISIBLE);
            }
        }

        private void showChatStartError(@NonNull Throwable throwable) {
            // The cast holds because onError only posts this for a ChatStartException.
            ChatStartException chatStartException = (ChatStartException) throwable;
            Runnable callback = chatStartException.getCallback();
            showConfirmDialog(callback);
        }

        /**
         * Refresh the alert banner with updated information from SDK context.
         */
        private void refreshAlertBanner() {
            // Called after the session has been joined, so updateAlertBanner reads the new session
            // and its pending email or phone flags.
            updateAlertBanner();
        }
    };

    /**
     * Network events from NetworkMonitor, registered alongside chatListener between onStart and
     * onStop and posted to the UI thread the same way.
     */
    private final NetworkMonitor.Callback networkCallback = new NetworkMonitor.Callback() {
        @Override
        public void onConnected() {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> handleConnected());
            }
        }

        @Override
        public void onDisconnected() {
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> handleDisconnected());
            }
        }

        private void handleConnected() {
            // A regained connection alone does not hide the banner; ChatState must also report the
            // chat as online.
            if (ChatState.isOnline()) {
                setOfflineBannerVisible(false);
            }
        }

        private void handleDisconnected() {
            // A lost connection always shows the offline banner, whatever the chat state.
            setOfflineBannerVisible(true);
        }
    };
}
