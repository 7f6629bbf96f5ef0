/*
 * Builds and holds the object graph for one ad component by wiring factory and source objects
 * together in its constructor. It draws on shared members of a RootComponent (context, clock,
 * executors, settings stores) and on the per-component modules passed in. Each source is created
 * only after every source it takes as an argument, so the order of constructor steps follows data
 * dependencies. Related sources are grouped into SourceSet and SourceMap collections, which feed a
 * few aggregate sources such as the renderer pool, the request coordinator and the ad pipeline.
 * The overridden methods expose two of those sources through provide() and build child
 * RequestComponent instances that share this component and its root.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfef;

import java.util.List;

// Dependency graph of an ad component: creates and holds the sources of its services.
public final class AdComponent extends BaseAdComponent {

  /**
   * Refers to this same instance; the field initializer runs before the constructor body, so it is
   * already set when the constructor wraps it with FixedSource.of for the renderer listeners, and
   * createRequest hands it to every RequestComponent.
   */
  public final AdComponent component = this;

  /**
   * Root graph that supplies context, clock, executors, settings and stores shared with this
   * component. It is assigned first because later steps read root members through this field,
   * while the earliest steps read them through the rootComponent parameter, which is the same
   * object.
   */
  public final RootComponent parentComponent;

  /**
   * Keeps the AdModule argument; the constructor itself passes the adModule parameter to its
   * factories rather than reading this field.
   */
  public final AdModule scope;

  /**
   * Built from the root context and clock; requestBuilder and viewabilityHandler both take this
   * same source.
   */
  public final DependencySource adTaskSource;

  public final RequestBuilderFactory requestBuilder;

  /**
   * Built from the root context alone; shared by requestTracker and adPipeline.
   */
  public final AdIdHelperFactory adIdHelper;

  /**
   * Wraps the shared TimerFactories.timer; requestTracker, timerListener, adPipeline and the
   * timing signal all receive this one source.
   */
  public final DependencySource timerSource;

  /**
   * Feeds trackedEventDispatcher, the stage map factory and the web view source, so all three
   * share one tracker source.
   */
  public final DependencySource requestTracker;

  /**
   * Wraps the requestInfo constructor argument with ofNullable; read by trackedEventDispatcher and
   * schedulerHelper.
   */
  public final FixedSource requestInfoSource;

  /**
   * Central dispatcher source fanned out to eventListener, preloadExecutor, taskExecutor,
   * executorListener, wrappedListener and appEventExecutor.
   */
  public final DependencySource trackedEventDispatcher;

  public final DependencySource eventListener;

  /**
   * Built straight from adRequestModule without MemoizedSource.of, unlike most sources here; it is
   * passed to more factories than any other member of this component, including adInfo, the signal
   * factories, adPipeline and rendererPool.
   */
  public final SessionHelperFactory sessionHelper;

  /**
   * Wraps ClockFactories.clock and is used alongside the root clock: adInfo takes both, while
   * renderClientSource, the timing signal and requestOptions take only this one.
   */
  public final DependencySource adClock;

  /**
   * Combines root app info, root clock, sessionHelper, adClock and build info; consumed by
   * adInfoListener, adInfoListeners, viewabilityHandler and signalCollector.
   */
  public final DependencySource adInfo;

  public final DependencySource adInfoListener;

  public final DependencySource timerListener;

  /**
   * Assigned from the local timerChain; later steps read it through this field, passing it to
   * adInfoListenerChain, pendingListener and appEventChain.
   */
  public final DependencySource timerListenerChain;

  public final DependencySource adInfoListenerChain;

  /**
   * Built from root client config and settings; the many factories that take adListenerModule
   * together with this source all share it.
   */
  public final DependencySource clientState;

  /**
   * Together with cookieHandler, forms the two collection entries of the renderer listener set.
   */
  public final CookieLoaderFactory cookieLoader;

  public final CookieHandlerFactory cookieHandler;

  /**
   * Shared by adRequestFactory and the render listener added to the ad event set.
   */
  public final DependencySource renderClientSource;

  public final RequestQueueFactory adRequestFactory;

  /**
   * Stored under the SIGNALS constant of zzfef in the stage map; rendererStage goes under
   * RENDERER.
   */
  public final DependencySource signalsStage;

  public final DependencySource rendererStage;

  /**
   * Built from the stage map and requestTracker; it becomes the first collection entry of the
   * event set behind eventSink.
   */
  public final DependencySource stageListener;

  public final DependencySource adInfoListeners;

  public final DependencySource impressionListeners;

  /**
   * Merges adInfoListeners and impressionListeners and becomes the first single-source entry of
   * the event set.
   */
  public final DependencySource combinedListeners;

  /**
   * Wraps BuildFactories.statusRegistry; read by the data transformer, the cache loader task and
   * the network signal source.
   */
  public final DependencySource statusRegistry;

  /**
   * Combines a context-based cache storage factory with the root cacheDirectory; both the data
   * store and the cache loader task read from it.
   */
  public final CacheStoreFactory cacheStore;

  public final DependencySource cacheListener;

  /**
   * Event sink built over the four-entry event set; the same source reaches hostRequestQueue,
   * adPipeline, every renderer that takes a sink, adsRequestCoordinator, the contextual and RTB
   * signals and rendererPool.
   */
  public final DependencySource eventSink;

  /**
   * Built from adRequestModule and context with AdRendererFactory, the same factory type that
   * later builds renderer from other inputs; this one feeds sessionCache, cachedState, the request
   * queue, bridgeRouter, the web view source and most renderer factories.
   */
  public final DependencySource adHost;

  /**
   * Wraps adHost; cachedState, jsBridge and adPipeline read it.
   */
  public final SessionCacheFactory sessionCache;

  public final DependencySource cachedState;

  public final DependencySource hostRequestQueue;

  public final InitializerFactory initializer;

  public final DependencySource pendingTasks;

  /**
   * Built on pendingTasks and the root session state; taskMonitor, viewabilityHandler and every
   * listener factory that takes listenerModule share this queue.
   */
  public final DependencySource taskQueue;

  public final TaskMonitorFactory taskMonitor;

  public final ViewabilityHandlerFactory viewabilityHandler;

  public final UrlHandlerFactory urlHandler;

  public final ErrorReporterFactory errorReporter;

  public final CookieLoaderFactory cookieStore;

  public final ConsentHandlerFactory consentHandler;

  public final EventDispatcherFactory eventDispatcher;

  public final SettingReaderFactory jsonParser;

  public final LogWriterFactory logWriter;

  public final DispatcherFactory dispatcher;

  public final EventDispatcherFactory jsBridge;

  public final SchedulerHelperFactory schedulerHelper;

  public final ConnectionManagerFactory connectionManager;

  public final ErrorReporterFactory requestRouter;

  public final DependencySource networkState;

  public final LifecycleObserverFactory lifecycleObserver;

  public final CacheLoaderFactory cacheLoader;

  public final FileSaverFactory fileSaver;

  public final TimeoutHandlerFactory timeoutHandler;

  public final ParcelStoreFactory parcelStore;

  public final PathResolverFactory fileResolver;

  public final VastParserFactory vastParser;

  public final CacheManagerFactory cacheManager;

  public final DependencySource requestCounter;

  public final BridgeRouterFactory bridgeRouter;

  public final RequestQueueFactory requestQueue;

  public final HostResolverFactory scanner;

  public final DependencySource optOutSetting;

  /**
   * Pipeline that receives eventSink, caches, timers and the signal collector factory;
   * cacheLoaderTask and rendererPool both take this same instance.
   */
  public final AdPipelineFactory adPipeline;

  /**
   * Preload source built on the cache loader task; it feeds preloadListener and, later,
   * preloadWrapper.
   */
  public final DependencySource preloadedAd;

  public final DependencySource preloadListener;

  /**
   * Renderer built from adModule and the seven-entry renderer listener set; getRenderer returns
   * what this source provides.
   */
  public final DependencySource renderer;

  public final SignalGathererFactory signalCollector;

  /**
   * Only setting source of the two setting maps that is held in a field; the other entries are
   * locals.
   */
  public final DependencySource contentUrlOptOut;

  public final SettingHandlersFactory gmsConfig;

  /**
   * Request options from adRequestModule and adClock; passed to mediationConfig, the recursive
   * renderer, adsRequestCoordinator and rendererPool.
   */
  public final DependencySource requestOptions;

  /**
   * Mediation config feeding mediationAdapters, the recursive renderer and adsRequestCoordinator.
   */
  public final DependencySource mediationConfig;

  public final DependencySource adState;

  public final DependencySource mediationAdapters;

  public final ConnectionManagerFactory rtbRenderer;

  public final ThirdPartyRendererFactory thirdPartyRenderer;

  public final DependencySource offlineConfig;

  public final DependencySource webViewSource;

  /**
   * Wraps the six-entry renderer map; adsRequestCoordinator is its only consumer here.
   */
  public final DependencySource renderers;

  public final AdsRequestCoordinatorFactory adsRequestCoordinator;

  public final DependencySource preloadExecutor;

  public final DependencySource optOutListeners;

  /**
   * Wraps a literal null with ofNullable; rendererPool receives it as its seventh argument.
   */
  public final FixedSource nullProvider;

  public final AssetPathFactory assetPathProvider;

  public final NetworkAdapterFactory networkAdapter;

  /**
   * Map with the single key "Network"; it is combined with the ad event set to form the network
   * signals.
   */
  public final SourceValueMap networkMap;

  public final DependencySource taskExecutor;

  public final DependencySource contextManager;

  public final DependencySource clickTracker;

  public final DependencySource pendingListener;

  public final DependencySource consentHeaders;

  /**
   * Aggregate source that getRendererPool returns; its factory takes thirteen inputs, so it is
   * built after all of them.
   */
  public final DependencySource rendererPool;

  public final PermissionHelperFactory permissionHelper;

  public final ParseHelperFactory parseHelper;

  public final BannerListenerFactory bannerProvider;

  public final IntentHandlerFactory intentHandler;

  public final AdStateListenerFactory adStateListener;

  public final DependencySource looper;

  public final SettingHolderFactory looperHolder;

  public final WebSettingsFactory webSettings;

  public final InterstitialListenerFactory interstitialFactory;

  public final DependencySource executorListener;

  public final ConfigHelperFactory configHelper;

  public final LogWriterFactory moduleLogWriter;

  public final BundleStoreFactory bundleStore;

  public final HeaderProviderFactory headerProvider;

  public final DependencySource wrappedListener;

  public final RenderClientFactory renderClient;

  public final DataCollectorFactory dataCollector;

  public final RequestInterceptorFactory requestInterceptor;

  public final HostResolverFactory hostResolver;

  public final DependencySource appEventListener;

  public final DependencySource appEventExecutor;

  public final DependencySource appEventChain;

  public final ClickResolverFactory clickResolverConfig;

  public final AdViewHandlerFactory adViewHandler;

  public final CloseButtonFactory closeButton;

  public final DependencySource preloadWrapper;

  public final DependencySource videoListeners;

  public final RewardListenerFactory rewardListener;

  /**
   * Created with no arguments and passed nowhere in this constructor.
   */
  public final EmptyListenerHolder emptyHolder;

  public final PathResolverFactory pathResolver;

  public final DependencySource paidEventListeners;

  public final AdSlotFactory adSlotFactory;

  public final CountdownTimerFactory countdownTimer;

  /**
   * Wires the whole graph. Every field is final, so each added field needs exactly one assignment
   * in this body, and any new source must be placed after all sources it consumes. requestInfo and
   * clientInfo go through FixedSource.ofNullable.
   */
  public AdComponent(
      RootComponent rootComponent,
      ListenerModule listenerModule,
      SignalModule signalModule,
      TrackingModule trackingModule,
      AdListenerModule adListenerModule,
      AdModule adModule,
      AdRequestModule adRequestModule,
      RendererModule rendererModule,
      CustomRendererModule customRendererModule,
      RequestInfo requestInfo,
      ClientInfo clientInfo) {
    // Must stay first, because later steps read root members through this field.
    this.parentComponent = rootComponent;
    this.scope = adModule;
    // Placed first among sources because requestBuilder, on the next line, consumes it.
    this.adTaskSource =
        MemoizedSource.of(new ContextTaskFactory(rootComponent.context, rootComponent.clock, 5));
    this.requestBuilder = new RequestBuilderFactory(signalModule, this.adTaskSource, 1);
    this.adIdHelper = new AdIdHelperFactory(rootComponent.context);
    this.timerSource = MemoizedSource.of(TimerFactories.timer);
    this.requestTracker =
        MemoizedSource.of(
            new RequestTrackerFactory(
                rootComponent.context,
                this.adIdHelper,
                rootComponent.backgroundExecutor,
                ThreadFactories.defaultPool,
                this.timerSource,
                1));
    // The same ofNullable call is later given clientInfo and a literal null, so this source may
    // hold a null requestInfo.
    this.requestInfoSource = FixedSource.ofNullable(requestInfo);
    this.trackedEventDispatcher =
        MemoizedSource.of(new EventDispatcherFactory(this.requestTracker, this.requestInfoSource, 1));
    this.eventListener =
        MemoizedSource.of(
            new EventListenerFactory(this.trackedEventDispatcher, ExecutorFactories.listeningExecutor, 3));
    this.sessionHelper = new SessionHelperFactory(adRequestModule);
    this.adClock = MemoizedSource.of(ClockFactories.clock);
    this.adInfo =
        MemoizedSource.of(
            new AdInfoFactory(
                rootComponent.appInfo, rootComponent.clock, this.sessionHelper, this.adClock, BuildFactories.buildInfo));
    this.adInfoListener = MemoizedSource.of(new AdInfoListenerFactory(this.adInfo, rootComponent.appInfo, 1));
    this.timerListener = MemoizedSource.of(new TimerListenerFactory(2, this.timerSource));
    // Built in a local and then assigned to timerListenerChain; the two names refer to one object.
    final DependencySource timerChain =
        MemoizedSource.of(
            new ListenerChainFactory(this.timerListener, rootComponent.settingsStore, rootComponent.clock, 1));
    this.timerListenerChain = timerChain;
    // Chains adInfoListener with timerListenerChain, so both must already exist.
    this.adInfoListenerChain =
        MemoizedSource.of(
            new ListenerChainFactory(
                this.adInfoListener, ExecutorFactories.listeningExecutor, this.timerListenerChain, 0));
    this.clientState =
        MemoizedSource.of(new ClientStateFactory(rootComponent.clientConfig, rootComponent.clientSettings, 1));
    this.cookieLoader = new CookieLoaderFactory(adListenerModule, this.clientState);
    this.cookieHandler = new CookieHandlerFactory(1, adModule);
    this.renderClientSource =
        MemoizedSource.of(new RenderClientFactory(rootComponent.sdkVersion, this.sessionHelper, this.adClock, 1));
    this.adRequestFactory =
        new RequestQueueFactory(this.renderClientSource, ExecutorFactories.listeningExecutor, 0);
    this.signalsStage = MemoizedSource.of(SignalStageFactories.signalsStage);
    this.rendererStage = MemoizedSource.of(RendererStageFactories.rendererStage);
    int mapToken = SourceMap.initToken;
    // Two-entry map matching the two put calls below; the stage listener's StageMapFactory takes
    // it together with requestTracker.
    SourceMapBuilder stageMapBuilder = new SourceMapBuilder(2);
    stageMapBuilder.put(zzfef.SIGNALS, this.signalsStage);
    stageMapBuilder.put(zzfef.RENDERER, this.rendererStage);
    SourceMap stageMap = stageMapBuilder.build();
    this.stageListener =
        MemoizedSource.of(
            new StageListenerFactory(
                ExecutorFactories.listeningExecutor, new StageMapFactory(this.requestTracker, stageMap), 2));
    int setToken = SourceSet.initToken;
    // The first list holds listener sources and the second holds collection sources; the presized
    // sizes, two and zero, match the adds that follow.
    List adInfoListenerList = SizedLists.presized(2);
    List adInfoCollectionList = SizedLists.presized(0);
    adInfoListenerList.add(ListenerFactories.defaultListener);
    adInfoListenerList.add(AdListenerModule.adListener);
    SourceSet adInfoListenerSet = new SourceSet(adInfoListenerList, adInfoCollectionList);
    this.adInfoListeners =
        MemoizedSource.of(
            new ListenerSetFactory(this.adInfo, adInfoListenerSet, this.parentComponent.sessionState, 2));
    // One listener, no collection sources; the resulting set is combined with timerListener in the
    // impression factory.
    List impressionListenerList = SizedLists.presized(1);
    List impressionCollectionList = SizedLists.presized(0);
    impressionListenerList.add(ImpressionFactories.impressionListener);
    SourceSet impressionListenerSet = new SourceSet(impressionListenerList, impressionCollectionList);
    this.impressionListeners =
        MemoizedSource.of(new ImpressionSetFactory(impressionListenerSet, this.timerListener, 1));
    this.combinedListeners =
        MemoizedSource.of(new CombinedListenerFactory(this.adInfoListeners, this.impressionListeners));
    // Local only; it becomes the second collection entry of the event set.
    ListenerExecutorFactory listenerExecutor = new ListenerExecutorFactory(adListenerModule, this.clientState);
    this.statusRegistry = MemoizedSource.of(BuildFactories.statusRegistry);
    // Chain of cache storage, store, data store and transformer; the transformer ends up in
    // cacheListener.
    CacheStorageFactory cacheStorage = new CacheStorageFactory(this.parentComponent.context);
    this.cacheStore = new CacheStoreFactory(cacheStorage, this.parentComponent.cacheDirectory);
    DataStoreFactory dataStore = new DataStoreFactory(this.cacheStore, this.parentComponent.cacheSettings);
    DataTransformerFactory dataTransformer = new DataTransformerFactory(this.statusRegistry, dataStore);
    this.cacheListener =
        MemoizedSource.of(new EventListenerFactory(dataTransformer, ExecutorFactories.listeningExecutor, 4));
    // Adds alternate between the two lists, but each List.add appends to its own list, so sources
    // end as [combinedListeners, cacheListener] and collection sources as [stageListener,
    // listenerExecutor], two of each as presized.
    List eventSourceList = SizedLists.presized(2);
    List eventCollectionList = SizedLists.presized(2);
    eventCollectionList.add(this.stageListener);
    eventSourceList.add(this.combinedListeners);
    eventCollectionList.add(listenerExecutor);
    eventSourceList.add(this.cacheListener);
    SourceSet eventSet = new SourceSet(eventSourceList, eventCollectionList);
    EventSinkFactory eventSinkFactory = new EventSinkFactory(eventSet);
    // Wraps the event sink factory with the listening executor and root event logger through
    // IntentHandlerFactory, the type also used for intentHandler with other arguments; the field
    // type alone does not show a source's role.
    this.eventSink =
        MemoizedSource.of(
            new IntentHandlerFactory(
                ExecutorFactories.listeningExecutor, this.parentComponent.eventLogger, eventSinkFactory, 2));
    this.adHost =
        MemoizedSource.of(new AdRendererFactory(adRequestModule, this.parentComponent.context, 0));
    this.sessionCache = new SessionCacheFactory(this.adHost);
    // Uses ClientStateFactory with different arguments than clientState: adHost and sessionCache
    // instead of root config and settings.
    this.cachedState = MemoizedSource.of(new ClientStateFactory(this.adHost, this.sessionCache, 2));
    this.hostRequestQueue = MemoizedSource.of(new RequestQueueFactory(this.eventSink, this.adHost, 1));
    // Init task passed only to initializer, which becomes the single collection source of the
    // signal set.
    InitTaskFactory initTask = new InitTaskFactory(ExecutorFactories.listeningExecutor, 3);
    this.initializer = new InitializerFactory(initTask, this.parentComponent.eventLogger, 1);
    // Pending tasks and taskQueue share the root session state; taskQueue also wraps pendingTasks,
    // so this must come first.
    this.pendingTasks =
        MemoizedSource.of(
            new PendingTaskFactory(
                this.parentComponent.sessionState, this.parentComponent.clock, this.sessionHelper, 0));
    this.taskQueue =
        MemoizedSource.of(new TaskQueueFactory(this.parentComponent.sessionState, this.pendingTasks, 0));
    this.taskMonitor = new TaskMonitorFactory(this.taskQueue);
    // Needs taskMonitor, taskQueue, adTaskSource, sessionHelper and adInfo all built beforehand.
    this.viewabilityHandler =
        new ViewabilityHandlerFactory(
            this.taskMonitor,
            this.parentComponent.timeTracker,
            this.taskQueue,
            this.adTaskSource,
            this.sessionHelper,
            this.adInfo);
    this.urlHandler =
        new UrlHandlerFactory(
            this.parentComponent.urlLoader,
            this.sessionHelper,
            this.parentComponent.context,
            this.parentComponent.userAgent,
            1);
    this.errorReporter = new ErrorReporterFactory(this.parentComponent.sessionState, this.sessionHelper, 1);
    // One build-info entry, no collection sources; this same set object is passed to both
    // cookieStore and jsonParser.
    List buildInfoList = SizedLists.presized(1);
    List buildInfoCollectionList = SizedLists.presized(0);
    buildInfoList.add(BuildFactories.buildInfo);
    SourceSet buildInfoSet = new SourceSet(buildInfoList, buildInfoCollectionList);
    // CookieLoaderFactory is used again here with context and build info, unlike cookieLoader
    // above, which takes adListenerModule and clientState.
    this.cookieStore = new CookieLoaderFactory(this.parentComponent.context, buildInfoSet);
    this.consentHandler =
        new ConsentHandlerFactory(
            this.parentComponent.consentStore,
            this.parentComponent.consentSettings,
            this.parentComponent.privacySettings,
            1);
    // One of three EventDispatcherFactory instances built with different inputs; this one joins
    // adHost with the listening executor.
    this.eventDispatcher = new EventDispatcherFactory(this.adHost, ExecutorFactories.listeningExecutor, 3);
    this.jsonParser = new SettingReaderFactory(2, buildInfoSet);
    RequestParamsFactory requestParams = new RequestParamsFactory(adRequestModule);
    this.logWriter = new LogWriterFactory(2, requestParams);
    this.dispatcher = new DispatcherFactory(this.parentComponent.context, ExecutorFactories.listeningExecutor, 1);
    this.jsBridge = new EventDispatcherFactory(this.sessionCache, this.cachedState, 4);
    this.schedulerHelper = new SchedulerHelperFactory(this.requestInfoSource, 1);
    this.connectionManager =
        new ConnectionManagerFactory(
            ExecutorFactories.listeningExecutor,
            this.sessionHelper,
            this.parentComponent.backgroundExecutor,
            this.parentComponent.clock,
            2);
    this.requestRouter =
        new ErrorReporterFactory(ExecutorFactories.listeningExecutor, this.parentComponent.context, 2);
    // Network state is held in a field because lifecycleObserver wraps it on a later line.
    this.networkState =
        MemoizedSource.of(
            new NetworkStateFactory(
                this.parentComponent.webViewConfig,
                this.parentComponent.context,
                ExecutorFactories.listeningExecutor,
                3));
    this.lifecycleObserver = new LifecycleObserverFactory(this.networkState, 2);
    this.cacheLoader =
        new CacheLoaderFactory(
            ExecutorFactories.listeningExecutor,
            this.parentComponent.context,
            this.parentComponent.backgroundExecutor,
            this.parentComponent.settings,
            2);
    this.fileSaver = new FileSaverFactory(ExecutorFactories.listeningExecutor, this.parentComponent.context, 5);
    this.timeoutHandler = new TimeoutHandlerFactory(ExecutorFactories.listeningExecutor, 2);
    this.parcelStore =
        new ParcelStoreFactory(
            this.parentComponent.parcelSettings, ExecutorFactories.listeningExecutor, this.parentComponent.context, 2);
    this.fileResolver = new PathResolverFactory(1, ExecutorFactories.listeningExecutor);
    this.vastParser = new VastParserFactory(this.parentComponent.browserSettings, 3);
    this.cacheManager =
        new CacheManagerFactory(ExecutorFactories.listeningExecutor, this.parentComponent.userAgent, 2);
    // Counter built from the root consent store; bridgeRouter and the RTB request factory both
    // take it.
    this.requestCounter = MemoizedSource.of(new RequestCounterFactory(0, this.parentComponent.consentStore));
    this.bridgeRouter =
        new BridgeRouterFactory(
            this.parentComponent.eventLogger,
            BuildFactories.buildInfo,
            this.parentComponent.storageSettings,
            this.adHost,
            this.sessionHelper,
            this.requestCounter,
            this.parentComponent.consentStore,
            this.parentComponent.bridgeSettings);
    this.requestQueue =
        new RequestQueueFactory(ExecutorFactories.listeningExecutor, this.parentComponent.context, 2);
    // Only scanner reads this wrapped clientInfo.
    FixedSource clientInfoSource = FixedSource.ofNullable(clientInfo);
    this.scanner = new HostResolverFactory(2, clientInfoSource);
    // The signal factories from here to the battery signal are locals used only as entries of the
    // signal set below.
    TimingSignalFactory timingSignal = new TimingSignalFactory(this.timerSource, this.adClock, 0);
    DeviceSignalFactory deviceSignal =
        new DeviceSignalFactory(this.parentComponent.deviceInfo, this.sessionHelper, BuildFactories.buildInfo);
    FileSaverFactory sdkSignal =
        new FileSaverFactory(ExecutorFactories.listeningExecutor, this.parentComponent.sdkVersion, 4);
    AppSignalFactory appSignal =
        new AppSignalFactory(
            ExecutorFactories.listeningExecutor,
            this.parentComponent.eventLogger,
            BuildFactories.buildInfo,
            this.adHost,
            this.sessionHelper,
            this.parentComponent.clientSettings,
            0);
    NetworkSignalFactory networkSignal =
        new NetworkSignalFactory(ExecutorFactories.listeningExecutor, this.sessionHelper, 1);
    LocaleSignalFactory localeSignal =
        new LocaleSignalFactory(
            this.parentComponent.context, this.parentComponent.userAgent, this.parentComponent.eventLogger);
    ListenerChainFactory memorySignal =
        new ListenerChainFactory(
            ExecutorFactories.listeningExecutor, this.sessionHelper, this.parentComponent.memoryInfo, 2);
    BrowserSettingFactory browserSignal = new BrowserSettingFactory(this.parentComponent.context, 3);
    ScreenSignalFactory screenSignal =
        new ScreenSignalFactory(
            this.parentComponent.context, this.sessionHelper, this.parentComponent.backgroundExecutor);
    BatterySignalFactory batterySignal = new BatterySignalFactory(ExecutorFactories.listeningExecutor, 2);
    // Sized for 36 single sources and 1 collection source, matching the add calls that follow:
    // initializer is the only collection source.
    SourceSetBuilder signalSetBuilder = new SourceSetBuilder(36, 1);
    signalSetBuilder.addCollectionSource(this.initializer);
    signalSetBuilder.addSource(this.viewabilityHandler);
    signalSetBuilder.addSource(this.urlHandler);
    signalSetBuilder.addSource(this.errorReporter);
    signalSetBuilder.addSource(this.cookieStore);
    signalSetBuilder.addSource(this.consentHandler);
    signalSetBuilder.addSource(this.eventDispatcher);
    signalSetBuilder.addSource(this.jsonParser);
    signalSetBuilder.addSource(this.logWriter);
    signalSetBuilder.addSource(this.dispatcher);
    signalSetBuilder.addSource(this.jsBridge);
    signalSetBuilder.addSource(this.schedulerHelper);
    signalSetBuilder.addSource(this.connectionManager);
    signalSetBuilder.addSource(this.requestRouter);
    signalSetBuilder.addSource(this.lifecycleObserver);
    signalSetBuilder.addSource(this.cacheLoader);
    // Two of the 36 entries come straight from the root component instead of from this one.
    signalSetBuilder.addSource(this.parentComponent.urlLoader);
    signalSetBuilder.addSource(this.fileSaver);
    signalSetBuilder.addSource(this.parentComponent.deviceSignal);
    signalSetBuilder.addSource(this.timeoutHandler);
    signalSetBuilder.addSource(this.parcelStore);
    signalSetBuilder.addSource(this.fileResolver);
    signalSetBuilder.addSource(this.vastParser);
    signalSetBuilder.addSource(this.cacheManager);
    signalSetBuilder.addSource(this.bridgeRouter);
    signalSetBuilder.addSource(this.requestQueue);
    signalSetBuilder.addSource(this.scanner);
    signalSetBuilder.addSource(timingSignal);
    signalSetBuilder.addSource(deviceSignal);
    signalSetBuilder.addSource(sdkSignal);
    signalSetBuilder.addSource(appSignal);
    signalSetBuilder.addSource(networkSignal);
    signalSetBuilder.addSource(localeSignal);
    signalSetBuilder.addSource(memorySignal);
    signalSetBuilder.addSource(browserSignal);
    signalSetBuilder.addSource(screenSignal);
    signalSetBuilder.addSource(batterySignal);
    SourceSet signalSet = signalSetBuilder.build();
    // Created after the signal set but before signalCollectorFactory, which consumes it;
    // offlineConfig, adsRequestCoordinator, signalCollector, the network and RTB signals read it
    // as well.
    this.optOutSetting = MemoizedSource.of(new OptOutSettingFactory(this.parentComponent.optOutSettings, 2));
    // The full 37-entry signal set reaches the rest of the graph only through this collector
    // factory and adPipeline.
    SignalCollectorFactory signalCollectorFactory =
        new SignalCollectorFactory(
            this.parentComponent.context, signalSet, this.optOutSetting, this.parentComponent.signalConfig);
    this.adPipeline =
        new AdPipelineFactory(
            this.eventSink,
            this.parentComponent.backgroundExecutor,
            this.sessionCache,
            this.adIdHelper,
            this.cachedState,
            this.hostRequestQueue,
            this.parentComponent.cacheSettings,
            this.timerSource,
            signalCollectorFactory,
            this.sessionHelper);
    // Cache loader task built on adPipeline and the cache sources; preloadedAd wraps it.
    CacheLoaderTaskFactory cacheLoaderTask =
        new CacheLoaderTaskFactory(
            this.parentComponent.context,
            this.adPipeline,
            this.statusRegistry,
            this.cacheStore,
            this.parentComponent.cacheSettings);
    this.preloadedAd =
        MemoizedSource.of(new PreloadFactory(cacheLoaderTask, this.parentComponent.cacheSettings, 2));
    this.preloadListener = MemoizedSource.of(new PreloadListenerFactory(this.preloadedAd, 1));
    // Presized five and two, matching five listener adds (requestBuilder, eventListener,
    // adInfoListenerChain, adRequestFactory, preloadListener) and two collection adds
    // (cookieLoader, cookieHandler).
    List rendererListenerList = SizedLists.presized(5);
    List rendererCollectionList = SizedLists.presized(2);
    rendererListenerList.add(this.requestBuilder);
    rendererListenerList.add(this.eventListener);
    rendererListenerList.add(this.adInfoListenerChain);
    rendererCollectionList.add(this.cookieLoader);
    rendererCollectionList.add(this.cookieHandler);
    rendererListenerList.add(this.adRequestFactory);
    rendererListenerList.add(this.preloadListener);
    SourceSet rendererListenerSet = new SourceSet(rendererListenerList, rendererCollectionList);
    this.renderer = MemoizedSource.of(new AdRendererFactory(adModule, rendererListenerSet, 1));
    // Shares optOutSetting and adInfo with the earlier signal sources; rendererPool takes it as
    // its first argument.
    this.signalCollector =
        new SignalGathererFactory(
            this.parentComponent.clientSettings,
            this.parentComponent.context,
            this.parentComponent.backgroundExecutor,
            this.sessionHelper,
            BuildFactories.buildInfo,
            this.optOutSetting,
            this.adInfo);
    MeasurementNpaFactory measurementNpa = new MeasurementNpaFactory(this.parentComponent.measurementSettings, 0);
    InspectorDataFactory inspectorData = new InspectorDataFactory(0, this.parentComponent.sdkVersion);
    // Two entries keyed by literal method-like strings; gmsConfig pairs this map with the
    // seven-entry map below.
    SourceMapBuilder appSettingMapBuilder = new SourceMapBuilder(2);
    appSettingMapBuilder.put("setAppMeasurementNPA", measurementNpa);
    appSettingMapBuilder.put("setInspectorServerData", inspectorData);
    SourceMap appSettingMap = appSettingMapBuilder.build();
    CookieHandlerFactory cookieSetting = new CookieHandlerFactory(0, this.adHost);
    BrowserSettingFactory browserSetting = new BrowserSettingFactory(this.parentComponent.browserSettings, 0);
    this.contentUrlOptOut =
        MemoizedSource.of(new SettingReaderFactory(0, this.parentComponent.cacheSettings));
    OptOutSettingFactory contentVerticalOptOut =
        new OptOutSettingFactory(this.parentComponent.cacheSettings, 0);
    MeasurementConsentFactory measurementConsent = new MeasurementConsentFactory(this.parentComponent.context, 0);
    SettingHolderFactory inspectorGesture = new SettingHolderFactory(this.parentComponent.sdkVersion, 0);
    LogWriterFactory testMode = new LogWriterFactory(0, this.parentComponent.sdkVersion);
    // Seven puts follow, matching the size; only contentUrlOptedOutSetting maps to a source stored
    // in a field.
    SourceMapBuilder adSettingMapBuilder = new SourceMapBuilder(7);
    adSettingMapBuilder.put("setCookie", cookieSetting);
    adSettingMapBuilder.put("setRenderInBrowser", browserSetting);
    adSettingMapBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptOut);
    adSettingMapBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
    adSettingMapBuilder.put("setAppMeasurementConsentConfig", measurementConsent);
    adSettingMapBuilder.put("setInspectorGesture", inspectorGesture);
    adSettingMapBuilder.put("setTestMode", testMode);
    SourceMap adSettingMap = adSettingMapBuilder.build();
    // Holds both setting maps; rendererPool takes it as its fourth argument.
    this.gmsConfig = new SettingHandlersFactory(appSettingMap, adSettingMap);
    // Combines four root settings sources; used only by mediationConfig.
    AdapterConfigFactory adapterConfig =
        new AdapterConfigFactory(
            this.parentComponent.adapterSettings,
            this.parentComponent.mediationSettings,
            this.parentComponent.signalConfig,
            this.parentComponent.settingsStore);
    this.requestOptions = MemoizedSource.of(new AdRequestOptionsFactory(adRequestModule, this.adClock));
    this.mediationConfig =
        MemoizedSource.of(
            new MediationConfigFactory(
                rendererModule,
                this.parentComponent.sessionState,
                adapterConfig,
                this.requestOptions,
                this.parentComponent.requestConfig));
    AdFormatFactory adFormat = new AdFormatFactory(adRequestModule);
    this.adState = MemoizedSource.of(StateFactories.adState);
    // Mediation adapters depend on mediationConfig, taskMonitor, adHost and adState, so all four
    // are built above.
    this.mediationAdapters =
        MemoizedSource.of(
            new MediationAdapterFactory(
                this.mediationConfig,
                this.parentComponent.backgroundExecutor,
                this.taskMonitor,
                this.parentComponent.timeTracker,
                this.adHost,
                adFormat,
                this.adState,
                this.parentComponent.sessionState,
                this.parentComponent.webViewConfig));
    // Wraps this component with of rather than ofNullable; five renderer-related factories receive
    // it.
    FixedSource componentSource = FixedSource.of(this.component);
    RtbListenerFactory rtbListener = new RtbListenerFactory(this.adHost, componentSource);
    RtbRequestFactory rtbRequest = new RtbRequestFactory(this.requestCounter);
    // ConnectionManagerFactory is reused here with a sink, settings, listener and request, unlike
    // connectionManager above; the result is stored under "RtbRendererInterstitial".
    this.rtbRenderer =
        new ConnectionManagerFactory(this.eventSink, this.parentComponent.rtbSettings, rtbListener, rtbRequest, 1);
    ThirdPartyListenerFactory thirdPartyListener =
        new ThirdPartyListenerFactory(this.adHost, this.parentComponent.backgroundExecutor, componentSource);
    this.thirdPartyRenderer =
        new ThirdPartyRendererFactory(
            this.eventSink,
            this.parentComponent.rtbSettings,
            this.parentComponent.thirdPartySettings,
            thirdPartyListener);
    // Offline config sits before the web view source, which takes it together with requestTracker
    // and the root web view pool.
    this.offlineConfig =
        MemoizedSource.of(
            new OfflineConfigFactory(
                this.parentComponent.context,
                this.parentComponent.eventLogger,
                this.parentComponent.offline,
                this.optOutSetting,
                0));
    InitTaskFactory webViewInit = new InitTaskFactory(this.parentComponent.initSettings, 0);
    this.webViewSource =
        MemoizedSource.of(
            new WebViewFactory(
                this.adHost,
                this.parentComponent.webViewConfig,
                this.offlineConfig,
                this.parentComponent.backgroundExecutor,
                this.parentComponent.webViewSettings,
                this.requestTracker,
                webViewInit,
                this.parentComponent.webViewPool));
    // First-party renderer shares the root web view pool with webViewSource and receives that
    // source too.
    FirstPartyRendererFactory firstPartyRenderer =
        new FirstPartyRendererFactory(
            this.adHost,
            this.parentComponent.backgroundExecutor,
            this.sessionHelper,
            this.parentComponent.firstPartySettings,
            componentSource,
            this.webViewSource,
            this.parentComponent.webViewPool);
    CustomRendererConfigFactory customRendererConfig = new CustomRendererConfigFactory(customRendererModule);
    CustomRendererListenerFactory customRendererListener = new CustomRendererListenerFactory(componentSource);
    UrlHandlerFactory customRenderer =
        new UrlHandlerFactory(
            this.eventSink, this.parentComponent.rtbSettings, customRendererConfig, customRendererListener, 0);
    CacheLoaderFactory customTabsRenderer =
        new CacheLoaderFactory(
            this.adHost,
            this.parentComponent.firstPartySettings,
            componentSource,
            this.parentComponent.browserSettings,
            1);
    AdUnitFactory adUnit = new AdUnitFactory(adRequestModule);
    RecursiveConfigFactory recursiveConfig = new RecursiveConfigFactory(customRendererModule);
    AdModuleConfigFactory adModuleConfig = new AdModuleConfigFactory(adModule);
    // Takes mediationConfig and requestOptions, which must already exist.
    RecursiveRendererFactory recursiveRenderer =
        new RecursiveRendererFactory(
            this.parentComponent.clientSettings,
            adUnit,
            recursiveConfig,
            adModuleConfig,
            this.mediationConfig,
            this.requestOptions);
    // Six renderer entries keyed by name, matching the six puts below.
    SourceMapBuilder rendererMapBuilder = new SourceMapBuilder(6);
    rendererMapBuilder.put("RtbRendererInterstitial", this.rtbRenderer);
    rendererMapBuilder.put("ThirdPartyRenderer", this.thirdPartyRenderer);
    rendererMapBuilder.put("FirstPartyRenderer", firstPartyRenderer);
    rendererMapBuilder.put("CustomRenderer", customRenderer);
    rendererMapBuilder.put("CustomTabsRenderer", customTabsRenderer);
    rendererMapBuilder.put("RecursiveRenderer", recursiveRenderer);
    SourceMap rendererMap = rendererMapBuilder.build();
    this.renderers = MemoizedSource.of(new RendererMapFactory(rendererMap, 0));
    // Coordinator joining eventSink, mediation, renderer, adapters, the renderer map and options;
    // rendererPool takes it as its fifth argument.
    this.adsRequestCoordinator =
        new AdsRequestCoordinatorFactory(
            this.parentComponent.context,
            this.eventSink,
            this.mediationConfig,
            this.renderer,
            this.mediationAdapters,
            this.parentComponent.requestConfig,
            this.renderers,
            this.parentComponent.eventLogger,
            this.requestOptions,
            this.optOutSetting);
    // AdInfoListenerFactory built from listenerModule and taskQueue instead of adInfo; it is the
    // first entry of the opt-out listener set.
    AdInfoListenerFactory taskQueueListener = new AdInfoListenerFactory(listenerModule, this.taskQueue);
    this.preloadExecutor =
        MemoizedSource.of(
            new PreloadFactory(this.trackedEventDispatcher, ExecutorFactories.listeningExecutor, 0));
    // Two listener entries and no collection entries; optOutListeners wraps the set through
    // OptOutSettingFactory.
    List optOutListenerList = SizedLists.presized(2);
    List optOutCollectionList = SizedLists.presized(0);
    optOutListenerList.add(taskQueueListener);
    optOutListenerList.add(this.preloadExecutor);
    SourceSet optOutListenerSet = new SourceSet(optOutListenerList, optOutCollectionList);
    this.optOutListeners = MemoizedSource.of(new OptOutSettingFactory(optOutListenerSet, 1));
    this.nullProvider = FixedSource.ofNullable(null);
    SignalContextFactory signalContext = new SignalContextFactory(this.parentComponent.context);
    this.assetPathProvider = new AssetPathFactory(this.parentComponent.assetPath);
    // One encrypted asset store shared by networkAdapter and the alternate signal.
    EncryptedAssetStoreFactory encryptedAssetStore =
        new EncryptedAssetStoreFactory(
            this.parentComponent.context,
            this.parentComponent.assets,
            this.assetPathProvider,
            this.parentComponent.assetConfig,
            this.parentComponent.optOutSettings);
    // Several sources here come from static RootComponent accessors taking the root instance,
    // rather than from its fields.
    this.networkAdapter =
        new NetworkAdapterFactory(
            signalContext,
            encryptedAssetStore,
            this.parentComponent.optOutSettings,
            RootComponent.getContextSource(this.parentComponent),
            RootComponent.getExecutorSource(this.parentComponent));
    ContentUrlFactory contentUrl = new ContentUrlFactory(this.adHost);
    AlternateSignalFactory alternateSignal = new AlternateSignalFactory(contentUrl, encryptedAssetStore);
    NetworkSignalSourceFactory networkSignalSource =
        new NetworkSignalSourceFactory(
            RootComponent.getContextSource(this.parentComponent),
            this.sessionHelper,
            alternateSignal,
            RootComponent.getSignalSource(this.parentComponent),
            this.statusRegistry,
            this.optOutSetting,
            0);
    // Built through SourceValueMap.builder instead of SourceMapBuilder; it has a single entry.
    SourceValueMapBuilder networkMapBuilder = SourceValueMap.builder();
    networkMapBuilder.put("Network", networkSignalSource);
    this.networkMap = networkMapBuilder.build();
    ClickListenerFactory clickListener = new ClickListenerFactory(listenerModule, this.taskQueue, 0);
    this.taskExecutor =
        MemoizedSource.of(
            new ContextTaskFactory(this.trackedEventDispatcher, ExecutorFactories.listeningExecutor, 4));
    this.contextManager =
        MemoizedSource.of(
            new ContextManagerFactory(
                RootComponent.getContextSource(this.parentComponent),
                this.sessionHelper,
                RootComponent.getExecutorSource(this.parentComponent),
                RootComponent.getCacheSettingsSource(this.parentComponent),
                RootComponent.getNetworkConfigSource(this.parentComponent),
                RootComponent.getRequestConfigSource(this.parentComponent),
                0));
    this.clickTracker = MemoizedSource.of(new ClickTrackerFactory(trackingModule, this.contextManager, 0));
    this.pendingListener =
        MemoizedSource.of(
            new PendingTaskFactory(
                this.adInfoListener, ExecutorFactories.listeningExecutor, this.timerListenerChain, 1));
    NetworkStateFactory networkStateListener = new NetworkStateFactory(adListenerModule, this.clientState);
    AdModuleListenerFactory adModuleListener = new AdModuleListenerFactory(0, adModule);
    RenderListenerFactory renderListener =
        new RenderListenerFactory(this.renderClientSource, ExecutorFactories.listeningExecutor, 1);
    ConsentSignalFactory consentSignal =
        new ConsentSignalFactory(
            RootComponent.getContextSource(this.parentComponent),
            RootComponent.getConsentSource(this.parentComponent));
    this.consentHeaders = MemoizedSource.of(new HeaderProviderFactory(consentSignal));
    // Sized six and two, matching six addSource calls and two addCollectionSource calls below;
    // networkStateListener and adModuleListener are the collection entries.
    SourceSetBuilder adEventSetBuilder = SourceSet.builder(6, 2);
    adEventSetBuilder.addSource(clickListener);
    adEventSetBuilder.addSource(this.taskExecutor);
    adEventSetBuilder.addSource(this.clickTracker);
    adEventSetBuilder.addSource(this.pendingListener);
    adEventSetBuilder.addCollectionSource(networkStateListener);
    adEventSetBuilder.addCollectionSource(adModuleListener);
    adEventSetBuilder.addSource(renderListener);
    adEventSetBuilder.addSource(this.consentHeaders);
    SourceSet adEventSet = adEventSetBuilder.build();
    // The same adEvents instance is passed to networkSignals and rtbSignal.
    AdEventSetFactory adEvents = new AdEventSetFactory(adEventSet);
    NetworkSignalSetFactory networkSignals = new NetworkSignalSetFactory(this.networkMap, adEvents);
    DynamicSignalFactory dynamicSignal =
        new DynamicSignalFactory(
            RootComponent.getContextSource(this.parentComponent),
            RootComponent.getSignalSource(this.parentComponent));
    EncryptionServiceFactory encryptionService = new EncryptionServiceFactory(dynamicSignal);
    // Local alias of eventSink, passed to the contextual signal, RTB signal and rendererPool.
    DependencySource eventSinkSource = this.eventSink;
    ContextualSignalFactory contextualSignal = new ContextualSignalFactory(encryptionService, eventSinkSource);
    InteractionSignalFactory interactionSignal =
        new InteractionSignalFactory(
            RootComponent.getContextSource(this.parentComponent),
            RootComponent.getSignalSource(this.parentComponent));
    CreativeAssetFactory creativeAsset =
        new CreativeAssetFactory(
            RootComponent.getContextSource(this.parentComponent),
            RootComponent.getCreativeSource(this.parentComponent),
            RootComponent.getCreativeConfigSource(this.parentComponent),
            this.assetPathProvider);
    // Beacon combining the interaction signal and the creative asset source; only rtbSignal uses
    // it.
    BeaconFactory beacon = new BeaconFactory(interactionSignal, creativeAsset);
    RtbSignalFactory rtbSignal =
        new RtbSignalFactory(
            adEvents,
            beacon,
            eventSinkSource,
            this.sessionHelper,
            RootComponent.getExecutorSource(this.parentComponent),
            RootComponent.getRequestConfigSource(this.parentComponent),
            this.optOutSetting,
            RootComponent.getContextSource(this.parentComponent));
    // Built last among the aggregate sources because it consumes signalCollector, gmsConfig,
    // adsRequestCoordinator, optOutListeners, networkAdapter, adPipeline and the signal sources
    // created just above.
    this.rendererPool =
        MemoizedSource.of(
            new RendererPoolFactory(
                this.signalCollector,
                this.sessionHelper,
                eventSinkSource,
                this.gmsConfig,
                this.adsRequestCoordinator,
                this.optOutListeners,
                this.nullProvider,
                this.networkAdapter,
                this.adPipeline,
                networkSignals,
                this.requestOptions,
                contextualSignal,
                rtbSignal));
    // Within this constructor, none of the fields from here on is passed into another source,
    // except looper, which looperHolder wraps.
    this.permissionHelper = new PermissionHelperFactory(this.clientState);
    this.parseHelper = new ParseHelperFactory(1, adModule);
    this.bannerProvider = new BannerListenerFactory(listenerModule, this.taskQueue, 0);
    this.intentHandler = new IntentHandlerFactory(adListenerModule, this.clientState);
    this.adStateListener = new AdStateListenerFactory(1, adModule);
    this.looper = MemoizedSource.of(LooperFactories.looper);
    this.looperHolder = new SettingHolderFactory(this.looper, 2);
    this.webSettings = new WebSettingsFactory(adRequestModule);
    this.interstitialFactory = new InterstitialListenerFactory(listenerModule, this.taskQueue, 0);
    this.executorListener =
        MemoizedSource.of(
            new ExecutorListenerFactory(this.trackedEventDispatcher, ExecutorFactories.listeningExecutor, 1));
    this.configHelper = new ConfigHelperFactory(this.clientState);
    this.moduleLogWriter = new LogWriterFactory(5, adModule);
    this.bundleStore = new BundleStoreFactory(1, adModule);
    this.headerProvider = new HeaderProviderFactory(this.taskQueue);
    this.wrappedListener = MemoizedSource.of(new ListenerWrapperFactory(this.trackedEventDispatcher, 1));
    this.renderClient = new RenderClientFactory(adListenerModule, this.clientState);
    this.dataCollector = new DataCollectorFactory(2, adModule);
    this.requestInterceptor = new RequestInterceptorFactory(1, adModule);
    this.hostResolver = new HostResolverFactory(4, adModule);
    this.appEventListener =
        MemoizedSource.of(new AppEventListenerFactory(listenerModule, this.taskQueue, 0));
    this.appEventExecutor =
        MemoizedSource.of(
            new AppEventExecutorFactory(this.trackedEventDispatcher, ExecutorFactories.listeningExecutor, 2));
    this.appEventChain =
        MemoizedSource.of(
            new AppEventChainFactory(
                this.adInfoListener, ExecutorFactories.listeningExecutor, this.timerListenerChain, 2));
    this.clickResolverConfig = new ClickResolverFactory(adListenerModule, this.clientState);
    this.adViewHandler = new AdViewHandlerFactory(1, adModule);
    this.closeButton = new CloseButtonFactory(0, adModule);
    this.preloadWrapper = MemoizedSource.of(new ListenerWrapperFactory(this.preloadedAd, 2));
    VideoListenerFactory videoListener = new VideoListenerFactory(adListenerModule, this.clientState);
    VideoEventFactory videoEvent = new VideoEventFactory(2, adModule);
    // Zero single sources and two collection sources, matching the two collection adds.
    SourceSetBuilder videoSetBuilder = SourceSet.builder(0, 2);
    videoSetBuilder.addCollectionSource(videoListener);
    videoSetBuilder.addCollectionSource(videoEvent);
    SourceSet videoSet = videoSetBuilder.build();
    this.videoListeners = MemoizedSource.of(new HostResolverFactory(1, videoSet));
    this.rewardListener = new RewardListenerFactory(1, adModule);
    this.emptyHolder = new EmptyListenerHolder();
    this.pathResolver = new PathResolverFactory(0, adModule);
    PaidEventFactory paidEvent = new PaidEventFactory(3, adModule);
    // Zero single sources and one collection source, holding only the paid event factory.
    SourceSetBuilder paidEventSetBuilder = SourceSet.builder(0, 1);
    paidEventSetBuilder.addCollectionSource(paidEvent);
    SourceSet paidEventSet = paidEventSetBuilder.build();
    this.paidEventListeners = MemoizedSource.of(new InitTaskFactory(paidEventSet, 1));
    this.adSlotFactory = new AdSlotFactory(0, adModule);
    this.countdownTimer = new CountdownTimerFactory(2, adModule);
  }

  /**
   * Casts what rendererPool provides to RendererPool; a provided object of another type would
   * throw ClassCastException at this cast.
   */
  @Override
  public final RendererPool getRendererPool() {
    return (RendererPool) this.rendererPool.provide();
  }

  /**
   * Casts what the renderer source provides to AdRenderer, with the same cast failure rule as
   * getRendererPool.
   */
  @Override
  public final AdRenderer getRenderer() {
    return (AdRenderer) this.renderer.provide();
  }

  /**
   * Builds a new RequestComponent on each call, passing the root component, this component and the
   * two request modules, so each request gets its own child graph over the shared parents.
   */
  @Override
  public final RequestComponent createRequest(RequestScopeModule requestScope, RequestStateModule requestState) {
    return new RequestComponent(this.parentComponent, this.component, requestScope, requestState);
  }
}
