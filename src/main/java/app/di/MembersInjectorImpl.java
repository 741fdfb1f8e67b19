/*
 * Fragment-level component. ServiceComponent builds one instance per fragment, holding the
 * application component and that activity's ServiceComponent. It implements the per-screen
 * injector interfaces, the fragment component and the view-model entry point. Its only method of
 * its own sends the view-model factory lookup up to the activity component.
 */
package app.di;

import app.activity.ActivityInjector;
import app.clone.CloneInjector;
import app.click.ClickInjector;
import app.chat.ChatInjector;
import app.datastore.internal.DataStoreInjector;
import app.discount.DiscountInjector;
import app.dialog.DialogActionInjector;
import app.dialog.DialogCallbackInjector;
import app.dialog.DialogInjector;
import app.dialog.discard.DiscardDialogInjector;
import app.editor.task.EditorTaskInjector;
import app.email.EmailInjector;
import app.export.ExportInjector;
import app.gallery.GalleryInjector;
import app.home.editor.HomeEditorInjector;
import app.layers.LayerInjector;
import app.lines.ui.LinesInjector;
import app.lucky.LuckyInjector;
import app.premium.PremiumInjector;
import app.remove.RemoveInjector;
import app.snap.SnapInjector;
import app.tutorial.TutorialInjector;
import app.ui.processing.ProcessingInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import app.watermark.tasks.WatermarkInjector;
import splash.SplashInjector;
import trial.TrialInjector;

public final class MembersInjectorImpl implements DataStoreInjector, HomeEditorInjector, GalleryInjector, DialogInjector, DialogCallbackInjector, DialogActionInjector, CloneInjector, DiscardDialogInjector, ClickInjector, ProcessingInjector, ExportInjector, LinesInjector, EditorTaskInjector, RemoveInjector, LayerInjector, PremiumInjector, DiscountInjector, SnapInjector, TrialInjector, LuckyInjector, WatermarkInjector, TutorialInjector, ChatInjector, EmailInjector, SplashInjector, ActivityInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
    public final AppComponent component;
    /**
     * Despite its name, this holds the activity-level ServiceComponent. component is the
     * application-level one.
     */
    public final ServiceComponent appComponent;

    /**
     * Both arguments are stored as given, with no null checks.
     */
    public MembersInjectorImpl(AppComponent appComponent, ServiceComponent serviceComponent) {
        this.component = appComponent;
        this.appComponent = serviceComponent;
    }

    /**
     * Fragments share their activity's view-model registry.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // ServiceComponent builds a new map and factory on every call, so each call here also
        // returns a new factory instance.
        return this.appComponent.getHiltInternalFactoryFactory();
    }
}
