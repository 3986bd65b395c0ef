/*
 * Measures how long a WebView page takes to show its main content and sends the result as
 * analytics events. Injected page scripts find a largest-contentful-paint time and a
 * first-meaningful-content time and post them through the page's native bridge. The onLCPDetected
 * and onFMPDetected methods store those times on the UI thread. Once a start time is known from
 * setWebViewPageStartShowTime, or in preload mode from onTabClickWebPageAndTryReport, the report
 * methods send the elapsed milliseconds with network details to WebMonitor or to an interceptor.
 * Per-metric flags let each metric be reported at most once, and sampling misses and closed() set
 * those flags early to suppress reporting.
 */
package com.oppo.store.webview.util

import android.content.Context
import android.net.wifi.WifiManager
import android.webkit.WebView
import androidx.annotation.Keep
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.ThreadUtils
import kotlin.random.Random
import org.json.JSONObject
import app.bridge.WebMonitor

/**
 * Keeps the class from being stripped or renamed by code shrinking.
 */
@Keep
class WebReporter {
    /**
     * Chooses the baseline for both metrics: true uses the tab-click time from
     * onTabClickWebPageAndTryReport, false uses the show time from setWebViewPageStartShowTime.
     */
    var isWebPreload = false
    /**
     * Stays -1 until the first onTabClickWebPageAndTryReport call and is never overwritten after
     * that.
     */
    private var webStartTimeLogByPreloadMode = -1L
    /**
     * Stays -1 until setWebViewPageStartShowTime runs, then holds wall-clock milliseconds.
     */
    private var webStartShowTime = -1L
    /**
     * Epoch milliseconds sent by the LCP script; -1 means no value yet, and only the first valid
     * value is kept.
     */
    private var lcpTimeLog = -1L
    /**
     * Once true, the LCP report methods return immediately; it is also set by closed() and by a
     * sampling miss.
     */
    private var lcpReported = false
    /**
     * Element id, class name or tag name of the element the LCP script picked.
     */
    private var lcpTriggerElement = ""
    /**
     * Epoch milliseconds sent by the FMP script; -1 means no value yet, and only the first valid
     * value is kept.
     */
    private var fmpTimeLog = -1L
    /**
     * An FMP report is skipped while this is empty, unlike the LCP report.
     */
    private var fmpTriggerElement = ""
    /**
     * Once true, FMP is never reported again; it is set on report, by closed() and by a sampling
     * miss.
     */
    private var fmpReported = false
    /**
     * Sent as field c5 and used as the key for the first-visit check and for marking the page
     * visited.
     */
    var pageUrl: String? = null
    /**
     * Set when the metric scripts are injected, so later calls run only the cookie script.
     */
    var jsHasInvoke = false
    /**
     * Needed for the Wi-Fi signal check and passed to the cookie script builder; when it is null,
     * Wi-Fi always counts as strong.
     */
    var context: Context? = null
    /**
     * When set, it receives each event instead of WebMonitor, and the page is then never marked as
     * visited.
     */
    var reportActionInterceptor: ((EventData<JSONObject>) -> Unit)? = null

    /**
     * These members are shared by every instance, so setting them changes reporting for all pages.
     */
    companion object {
        /**
         * LCP monitor. It first reads existing largest-contentful-paint entries. If none exist, it
         * starts a PerformanceObserver that only stores entries, and retries the check at about
         * 16, 26, 51, 101 and 201 ms. A timeout of 300, 800 or 2000 ms, chosen by readyState,
         * reports whatever the observer stored. Hiding the page also reports. The trigger time is
         * entry.startTime plus timeOrigin, so it is in epoch milliseconds. A DOM scan for the
         * largest visible image or text block is used only when the page is complete within 100
         * ms.
         */
        private const val lcpJavaScript = """(function advancedLCPMonitor() {
  var finalLCP = {};
  var isResolved = false;
  var observer = null;
  var hasCollectedLCP = false;
  var startTime = performance.now();

  // 🚀 超级优化1: 预加载时机检查
  function isVeryFastLoad() {
    // 如果脚本执行时页面已基本完成，说明是超快速加载
    return document.readyState === 'complete' &&
           performance.now() < 100;
  }

  // 🚀 超级优化2: 多重检查策略
  function comprehensiveCheck() {
    var found = false;

    // 策略1: 检查Performance API
    try {
      var lcpEntries = window.performance.getEntriesByType('largest-contentful-paint');
      if (lcpEntries && lcpEntries.length > 0) {
        var latestLCP = lcpEntries[lcpEntries.length - 1];
        finalLCP = {
          triggerTime: Math.round(latestLCP.startTime + performance.timeOrigin),
          triggerElement: latestLCP.element.id ||  latestLCP.element.className || latestLCP.element.tagName ,
          size: latestLCP.size,
          url: latestLCP.url || '',
          source: 'performance-api',
          loadSpeed: 'cached-fast'
        };
        found = true;

      }
    } catch (e) {
      console.warn('Performance API check failed:', e);
    }

    // 策略2: DOM分析法（备用方案）
    if (!found && isVeryFastLoad()) {
      try {
        var lcpCandidate = findLCPByDOMAnalysis();
        if (lcpCandidate) {
          finalLCP = {
            triggerTime: Date.now(),
            triggerElement: lcpCandidate.element.id || lcpCandidate.element.className || lcpCandidate.element.tagName,
            size: lcpCandidate.size,
            url: lcpCandidate.url || '',
            source: 'dom-analysis',
            loadSpeed: 'instant'
          };
          found = true;

        }
      } catch (e) {
        console.warn('DOM analysis failed:', e);
      }
    }

    return found;
  }

  // 🚀 超级优化3: DOM分析找LCP候选元素
  function findLCPByDOMAnalysis() {
    // 查找可能的LCP元素（图片、文本块等）
    var candidates = [];
    var viewport = {
      width: window.innerWidth || document.documentElement.clientWidth,
      height: window.innerHeight || document.documentElement.clientHeight
    };

    // 收集候选元素
    var images = document.querySelectorAll('img');
    var textBlocks = document.querySelectorAll('h1, h2, p, div');
    var videos = document.querySelectorAll('video');

    // 分析图片元素
    for (var i = 0; i < images.length; i++) {
      var img = images[i];
      if (isInViewport(img, viewport)) {
        candidates.push({
          element: img,
          size: img.offsetWidth * img.offsetHeight,
          type: 'image',
          url: img.src
        });
      }
    }

    // 分析文本块
    for (var j = 0; j < textBlocks.length; j++) {
      var block = textBlocks[j];
      if (isInViewport(block, viewport) && block.textContent.trim().length > 20) {
        candidates.push({
          element: block,
          size: block.offsetWidth * block.offsetHeight,
          type: 'text',
          url: ''
        });
      }
    }

    // 返回最大的候选元素
    candidates.sort(function(a, b) { return b.size - a.size; });
    return candidates.length > 0 ? candidates[0] : null;
  }

  // 判断元素是否在视口内
  function isInViewport(element, viewport) {
    try {
      var rect = element.getBoundingClientRect();
      return rect.top >= 0 &&
             rect.left >= 0 &&
             rect.bottom <= viewport.height &&
             rect.right <= viewport.width &&
             rect.width > 0 &&
             rect.height > 0;
    } catch (e) {
      return false;
    }
  }

  // 🚀 超级优化4: 微延迟重试机制
  function retryWithMicroDelay() {
    var retryCount = 0;
    var maxRetries = 5;

    function attemptCheck() {
      if (retryCount >= maxRetries || hasCollectedLCP) return;

      if (comprehensiveCheck()) {
        reportLCP();
        return;
      }

      retryCount++;
      // 使用越来越短的延迟进行重试
      var delays = [10, 25, 50, 100, 200];
      setTimeout(attemptCheck, delays[retryCount - 1] || 200);
    }

    attemptCheck();
  }

  // 上报LCP结果
  function reportLCP() {
    if (hasCollectedLCP || !finalLCP.triggerTime) return;

    hasCollectedLCP = true;
    cleanup();

    // 添加性能信息
    finalLCP.detectionTime = performance.now() - startTime;
    finalLCP.detectedAt = Date.now();
    if (window.oppo_store_native && typeof window.oppo_store_native.callNativeMethod === 'function') {
        //封装成前端的js桥接数据。 最后映射到onLCPDetected桥接方法下返回
        window.oppo_store_native.callNativeMethod("onLCPDetected",JSON.stringify(finalLCP),"empty");
        
    }
  }

  // 标准PerformanceObserver处理
  function handleLCPEntries(list) {
    if (hasCollectedLCP) return;

    var entries = list.getEntries();
    var lcpEntry = entries[entries.length - 1];

    finalLCP = {
      triggerTime: Math.round(lcpEntry.startTime + performance.timeOrigin),
      triggerElement: lcpEntry.element.id || lcpEntry.element.className ||  lcpEntry.element.tagName,
      size: lcpEntry.size,
      url: lcpEntry.url || '',
      source: 'observer',
      loadSpeed: 'normal',
      detectionTime: performance.now() - startTime
    };


  }

  // 启动标准观察器
  function startObserver() {
    if (typeof PerformanceObserver === 'undefined') {
      console.warn('PerformanceObserver not supported');
      return false;
    }

    try {
      observer = new PerformanceObserver(handleLCPEntries);
      observer.observe({ entryTypes: ['largest-contentful-paint'] });
      return true;
    } catch (e) {
      console.warn('Failed to start observer:', e);
      return false;
    }
  }

  // 清理资源
  function cleanup() {
    if (observer) {
      observer.disconnect();
      observer = null;
    }

    // 清理事件监听器...
    if (document.removeEventListener) {
      document.removeEventListener('visibilitychange', handleVisibilityChange);
    }
    if (window.removeEventListener) {
      window.removeEventListener('beforeunload', cleanup);
      window.removeEventListener('pagehide', cleanup);
    }
  }

  // 页面可见性变化处理
  function handleVisibilityChange() {
    if (document.hidden && finalLCP.triggerTime && !hasCollectedLCP) {
      reportLCP();
    }
  }

  // 🚀 超级优化5: 主初始化函数
  function initialize() {


    // 立即检查 - 针对超快速加载
    if (comprehensiveCheck()) {
      reportLCP();
      return;
    }

    // 启动观察器
    var observerStarted = startObserver();

    // 微延迟重试机制（针对极端情况）
    setTimeout(retryWithMicroDelay, 16); // 1帧后重试

    // 智能超时
    var timeoutDelay = document.readyState === 'complete' ? 300 :
                      document.readyState === 'interactive' ? 800 : 2000;

    setTimeout(function() {
      if (!hasCollectedLCP) {

        if (finalLCP.triggerTime) {
          reportLCP();
        } else {
          console.warn('❌ No LCP data collected');
        }
      }
    }, timeoutDelay);

    // 事件监听器
    if (window.addEventListener) {
      document.addEventListener('visibilitychange', handleVisibilityChange);
      window.addEventListener('beforeunload', cleanup);
      window.addEventListener('pagehide', cleanup);
    }
  }

  // 立即执行初始化
  if (document.readyState === 'loading') {
    window.addEventListener('DOMContentLoaded', initialize);
  } else {
    // 使用最小延迟，让浏览器有机会完成LCP计算
    setTimeout(initialize, 0);
  }

  // 调试接口
  window.AdvancedLCPMonitor = {
    getCurrentLCP: function() { return finalLCP; },
    forceCheck: comprehensiveCheck,
    isCollected: function() { return hasCollectedLCP; },
    performDOMAnalysis: findLCPByDOMAnalysis
  };

})();"""

        /**
         * When true, every callLcpJavaScriptAndGetResult call also runs the token cookie script,
         * even after the metrics are done.
         */
        var enableCookieJs = false
        /**
         * A percentage from 1 to 100 of page views that report. The default of 1 means a random
         * draw from 1 to 100 passes only when it is 1, which is about 1%.
         */
        private var samplingRate = 1
        /**
         * When non-null, it replaces the built-in LCP script in the injected code.
         */
        var staticLcpJavaScript:String?=null

        /**
         * No range check is made: a rate of 100 or more never suppresses reporting, and 0 or less
         * always does.
         */
        fun setSamplingRate(rate: Int){
            samplingRate = rate
        }
    }

    /**
     * FMP detector. It looks at the elements under #app whose bounding box lies strictly between
     * 15% and 85% of the viewport height; for an 800 px viewport that is 120 to 680 px. The first
     * such element in document order that has a size, is visible, stays in normal flow, and
     * contains text or an img triggers the report. The check runs on DOM or style/class mutations,
     * every 100 ms and after load. It stops on trigger, on hide or unload, or after 30 s. The time
     * sent is the detection moment in epoch milliseconds, as a string.
     */
    private val fmpJavaScript = """(function performanceMonitorForFMP() {
  'use strict';

  /**
   * FMP检测器构造函数
   */
  function FMPDetector() {
    this.fmpTriggered = false;
    this.triggerTime = 0;
    this.triggerElement = null;
  }

  /**
   * 检查元素是否可见
   * @param {HTMLElement} element 当前遍历的目标元素
   * @returns {boolean} 当前元素是否可见
   */
  FMPDetector.prototype.isElementVisible = function(element) {
    if (!element) return false;
    var computedStyle = window.getComputedStyle(element);
    var display = computedStyle.display;
    var visibility = computedStyle.visibility;
    var opacity = computedStyle.opacity;
    return display !== 'none' && visibility !== 'hidden' && opacity !== '0';
  };

  /**
   * 判定当前元素是否脱离文档流
   * @param {HTMLElement} element 当前遍历的目标元素
   * @returns {boolean} 当前是否脱离文档流
   */
  FMPDetector.prototype.isOutOfNormalFlow = function(element) {
    // 边界处理：如果元素不存在，视为脱离
    if (!element) {
      return true;
    }
    var computedStyle = window.getComputedStyle(element);
    var display = computedStyle.display;
    var position = computedStyle.position;
    return !!(display === 'none' || position === 'absolute' || position === 'fixed');
  };

  /**
   * 检查元素是否包含文本内容
   */
  FMPDetector.prototype.hasTextContent = function(element) {
    var textContent = element.textContent || element.innerText || '';
    return textContent.trim().length > 0;
  };

  /**
   * 检查元素是否符合触发FMP条件（有尺寸、可见、未脱离文档流、有文字或图片呈现）
   * @param {HTMLElement} element 当前遍历的目标元素
   * @returns {boolean} 当前元素是否符合触发FMP条件
   */
  FMPDetector.prototype.checkElementFMPCondition = function(element) {
    // 元素必须有尺寸
    if (element.offsetHeight === 0 || element.offsetWidth === 0) return false;

    // 元素必须可见
    if (!this.isElementVisible(element)) return false;

    // 元素不得脱离文档流
    if (this.isOutOfNormalFlow(element)) return false;

    // 只要元素存在文字，即认为触发首屏内容
    if (this.hasTextContent(element)) return true;

    var images = element.querySelectorAll('img');

    // 只要元素存在图片，即认为触发首屏内容
    return images.length > 0;
  };

  /**
   * 获取目标区域内的所有元素（目标区域：距离视窗顶部15%，底部85%区域）
   * @returns {HTMLElement[]} 目标区域内的所有元素
   */
  FMPDetector.prototype.getElementsInTargetArea = function() {
    // 获取视窗高度
    var viewportHeight = window.innerHeight;
    var targetTop = viewportHeight * 0.15;
    var targetBottom = viewportHeight * 0.85;

    var elementsInArea = [];

    var appDiv = document.querySelector('#app');
    if (!appDiv) return [];
    var allElements = appDiv.querySelectorAll('*');

    // 使用传统for循环替代for...of
    for (var i = 0; i < allElements.length; i++) {
      var element = allElements[i];
      var rect = element.getBoundingClientRect();

      if (rect.top > targetTop && rect.bottom < targetBottom) {
        // 满足元素展示范围的前提条件，加入元素结果集
        elementsInArea.push(element);
      }
    }
    return elementsInArea;
  };

  /**
   * 检测FMP指标
   */
  FMPDetector.prototype.detectFMP = function() {
    if (this.fmpTriggered) return true;

    var elementsInArea = this.getElementsInTargetArea();

    if (elementsInArea.length === 0) return false;

    // 使用传统方式替代Array.some
    for (var i = 0; i < elementsInArea.length; i++) {
      var element = elementsInArea[i];
      if (this.checkElementFMPCondition(element)) {
        this.triggerElement = element.id || element.className || element.tagName;
        return true;
      }
    }
    return false;
  };

  /**
   * 触发FMP指标
   */
  FMPDetector.prototype.triggerFMP = function() {
    if (this.fmpTriggered) return;

    this.fmpTriggered = true;
    // ES5兼容性：performance.timeOrigin可能不存在
    var timeOrigin = performance.timeOrigin || 0;
    this.triggerTime = Math.round(performance.now() + timeOrigin);

    // 检查是否有FMP接口可用
    if (window.oppo_store_native && typeof window.oppo_store_native.callNativeMethod === 'function') {
        //封装成前端的js桥接数据。 最后映射到onFMPDetected桥接方法下返回
        var jsObject = {
            triggerTime:this.triggerTime.toString(),
            triggerElement:this.triggerElement.toString()
        }
        window.oppo_store_native.callNativeMethod("onFMPDetected",JSON.stringify(jsObject),"empty");
    }
    
    
  };

  /**
   * 处理FMP检测结果
   */
  FMPDetector.prototype.handleFMPDetection = function(observer, intervalCheck) {
    if (this.detectFMP()) {
      this.triggerFMP();
      clearInterval(intervalCheck);
      observer.disconnect();
    }
  };

  /**
   * 开始监控FMP - 带内存泄漏防护
   */
  FMPDetector.prototype.startFMPMonitoring = function() {
    var self = this;
    var intervalCheck = null;
    var isCleanedUp = false;

    // ES5兼容性检查：MutationObserver支持
    if (typeof MutationObserver === 'undefined') {
      console.warn('MutationObserver not supported, using polling only');
    }

    var observer = null;
    if (typeof MutationObserver !== 'undefined') {
      observer = new MutationObserver(function() {
        if (self.detectFMP()) {
          self.triggerFMP();
          cleanup();
        }
      });
    }

    // 统一清理函数
    function cleanup() {
      if (!isCleanedUp) {
        isCleanedUp = true;
        if (intervalCheck) {
          clearInterval(intervalCheck);
          intervalCheck = null;
        }
        if (observer) {
          observer.disconnect();
        }

        // 清理事件监听器
        window.removeEventListener('beforeunload', cleanup);
        window.removeEventListener('pagehide', cleanup);
        document.removeEventListener('visibilitychange', handleVisibilityChange);
      }
    }

    // 页面可见性变化处理
    function handleVisibilityChange() {
      if (document.hidden) {
        cleanup();
      }
    }

    if (observer) {
      observer.observe(document.body, {
        childList: true,
        subtree: true,
        attributes: true,
        attributeFilter: ['style', 'class']
      });
    }

    intervalCheck = setInterval(function() {
      self.handleFMPDetection(observer, intervalCheck);
    }, 100);

    // 添加超时保护，防止interval永远不被清理
    setTimeout(function() {
      if (!isCleanedUp) {

        cleanup();
      }
    }, 30000); // 30秒超时

    function checkAfterLoad() {
      setTimeout(function() {
        self.handleFMPDetection(observer, intervalCheck);
      }, 0);
    }

    // 添加页面卸载监听器
    window.addEventListener('beforeunload', cleanup);
    window.addEventListener('pagehide', cleanup);
    document.addEventListener('visibilitychange', handleVisibilityChange);

    if (document.readyState === 'complete') {
      checkAfterLoad();
    } else {
      window.addEventListener('load', checkAfterLoad);
    }
  };

  // 创建检测器实例并开始监控
  var detector = new FMPDetector();

  if (document.readyState === 'loading') {
    document.addEventListener('DOMContentLoaded', function() {
      detector.startFMPMonitoring();
    });
  } else {
    detector.startFMPMonitoring();
  }
})();   """
    /**
     * Returns the network type name from NetworkUtils; it is sent as c7 and drives the
     * weak-network decision.
     */
    private fun getNetworkState():String{
        return NetworkUtils.getNetWorkTypeName()
    }
    /**
     * Only the listed names count as weak, Wi-Fi depends on signal strength, and any other name,
     * such as a faster mobile type, counts as not weak.
     */
    private fun isWeakNetwork():Boolean{
        // 移动网络弱（如2G/3G）
        return when (getNetworkState()) {
            "Disconnected","2G","3G","NULL","Unknown" -> true
            "WIFI" -> isWifiWeakSignal()
            else -> false
        }
    }
    /**
     * Uses the current Wi-Fi RSSI in dBm. For example, -75 is weak and -70 is not; when there is
     * no context, manager or connection info, the result is false.
     */
    private fun isWifiWeakSignal(): Boolean {
        val context = context ?: return false
        
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        return wifiManager?.connectionInfo?.let { wifiInfo ->
            val rssi = wifiInfo.rssi // 获取信号强度（dBm）
            // 通常RSSI < -70 dBm 视为弱信号
            rssi < -70
        } ?: false
    }

    /**
     * The page is marked only after both flags are true, and the method is called only after a
     * WebMonitor report, so the first-visit field c9 of both events sees the state from before
     * marking.
     */
    private fun markPageAsVisited() {
        if (lcpReported && fmpReported) {
            PageFirstLoadManager.checkAndMarkPageAsVisited(pageUrl)
        }
    }


    /**
     * Reports FMP once. It needs a start time for the current mode, a trigger time and a non-empty
     * element label. For example, a start of 1000 and an FMP of 1450 give c3 = 450. An FMP of 900,
     * for a preloaded page drawn before its tab was clicked, is clamped to 0.
     */
    private fun realReportFMPTimeLog(){
        if(fmpReported) return
        val startTimeLog = if(isWebPreload) webStartTimeLogByPreloadMode else webStartShowTime
        if(startTimeLog == -1L || fmpTimeLog == -1L || fmpTriggerElement.isEmpty()) return
        // The flag is set before sending, so an exception or an interceptor that drops the event
        // still blocks any retry.
        fmpReported = true
        var resultTime = fmpTimeLog - startTimeLog
        if(resultTime < 0L) resultTime = 0L

        // 创建JSONObject并添加参数
        val json = JSONObject()
        // The fields are: c1 category, c2 metric name, c3 elapsed ms, c4 element, c5 URL, c6
        // preload mode, c7 network name, c8 weak network, c9 first visit.
        json.put("c1", "performance")
        json.put("c2", "fmp")
        json.put("c3", resultTime)
        json.put("c4", fmpTriggerElement)
        json.put("c5", pageUrl ?: "")
        json.put("c6", isWebPreload)
        json.put("c7", getNetworkState())
        json.put("c8", isWeakNetwork())
        // This is read before markPageAsVisited runs, so the first pair of reports for a URL
        // carries true.
        json.put("c9", !PageFirstLoadManager.hasPageBeenVisited(pageUrl))
        val eventData = EventData<JSONObject>().apply { setData(json) }
        // When an interceptor is set, it gets the wrapped event and visited-page marking is
        // skipped.
        if(reportActionInterceptor == null) {
            WebMonitor.report(json)
            markPageAsVisited()
        } else reportActionInterceptor?.invoke(eventData)
    }

    /**
     * Same flow as the FMP report, but an empty element label is allowed and the metric is named
     * ffcp.
     */
    private fun realReportLCPTimeLog(){
        if(lcpReported) return
        val startTimeLog = if(isWebPreload) webStartTimeLogByPreloadMode else webStartShowTime
        // A metric that arrives before the start time is kept; in preload mode
        // onTabClickWebPageAndTryReport retries it, while setWebViewPageStartShowTime does not.
        if(startTimeLog == -1L || lcpTimeLog == -1L) return
        lcpReported = true
        var resultTime = lcpTimeLog - startTimeLog
        if(resultTime < 0L) resultTime = 0L

        // 创建JSONObject并添加参数
        val json = JSONObject()
        json.put("c1", "performance")
        json.put("c2", "ffcp")
        json.put("c3", resultTime)
        json.put("c4", lcpTriggerElement)
        json.put("c5", pageUrl ?: "")
        json.put("c6", isWebPreload)
        json.put("c7", getNetworkState())
        json.put("c8", isWeakNetwork())
        json.put("c9", !PageFirstLoadManager.hasPageBeenVisited(pageUrl))
        val eventData = EventData<JSONObject>().apply { setData(json) }
        if(reportActionInterceptor == null) {
            WebMonitor.report(json)
            markPageAsVisited()

        } else reportActionInterceptor?.invoke(eventData)
    }

    /**
     * Injects the metric scripts at most once per instance. They are injected only if neither
     * metric is flagged, the view exists and nothing was injected before. Otherwise only the
     * cookie script runs, which also covers sampling misses and closed().
     */
    fun callLcpJavaScriptAndGetResult(view: WebView?){
        // 获取cookie脚本
        val cookieScript = if (enableCookieJs) {
            // The cookie script is built from the page URL and context on every call when enabled;
            // otherwise it is an empty string.
            TokenCookieReporter.getInjectScript(pageUrl, context)
        } else {
            ""
        }
        
        if(fmpReported || lcpReported || view == null || jsHasInvoke) {
            // 即使LCP/FMP已上报，也要执行cookie脚本
            if (enableCookieJs && view != null) {
                // The cookie script is wrapped in its own function scope so it cannot clash with
                // page globals.
                val cookieCallbackScript = """
                    (function() {
                        $cookieScript 
                    })();
                    """.trimIndent()
                view.evaluateJavascript("javascript:$cookieCallbackScript",null)
            }
            return
        }
        // Set before evaluating, so repeated calls for the same page do not start duplicate
        // monitors.
        jsHasInvoke = true
        // The FMP script, the LCP script (or its static override) and the cookie script run in one
        // function scope, in that order.
        val javaScriptCode = """
            (function() {
                $fmpJavaScript
                ${staticLcpJavaScript?:lcpJavaScript}
                $cookieScript 
            })();
        """.trimIndent()
        view.evaluateJavascript("javascript:$javaScriptCode",null)
    }

    /**
     * Marks both metrics as done so late callbacks and later injections do nothing; it does not
     * mark the page as visited.
     */
    fun closed(){
        lcpReported = true
        fmpReported = true
    }

    /**
     * Checks the flag before switching to the UI thread, then changes state only there. A
     * non-numeric time throws before assignment and leaves -1, so a later callback can still set
     * it. runCatching also swallows errors from the report.
     */
    fun onFMPDetected(triggerTime:String?,triggerElement:String?) {
        if(fmpReported) return
        ThreadUtils.runOnUiThread {
            // Only the first successfully parsed trigger time is kept; later detections are
            // ignored.
            if(fmpTimeLog == -1L) runCatching {
                // A null time stores -1, so the report check returns early and a later callback
                // can still set it.
                fmpTimeLog = triggerTime?.toLong() ?: -1L
                fmpTriggerElement = triggerElement ?: ""
                realReportFMPTimeLog()
            }
        }
    }

    /**
     * Same flow as onFMPDetected, but the time string is non-null; a non-numeric value leaves
     * lcpTimeLog at -1.
     */
    fun onLCPDetected(lcpTimeLogString: String, triggerElement: String?) {
        if (lcpReported) return
        ThreadUtils.runOnUiThread {
            if (lcpTimeLog == -1L) runCatching {
                lcpTimeLog = lcpTimeLogString.toLong()
                lcpTriggerElement = triggerElement ?: ""
                realReportLCPTimeLog()
            }
        }
    }

    /**
     * Records the preload-mode start time once per instance and then reports any metric that is
     * already waiting for it.
     */
    fun onTabClickWebPageAndTryReport(startTimeLog:Long){
        if(webStartTimeLogByPreloadMode != -1L) return // 一个WebView只统计一次（用于预加载模式）
        webStartTimeLogByPreloadMode = startTimeLog
        // 尝试上报LCP和FMP，
        if(lcpTimeLog != -1L) realReportLCPTimeLog() // 如果有lcp则上报
        if(fmpTimeLog != -1L) realReportFMPTimeLog() // 如果有fmp则上报
    }
    /**
     * Records the normal-mode start time once and makes the sampling draw once per instance. A
     * rate of 10 keeps draws 1 to 10 and suppresses 11 to 100.
     */
    fun setWebViewPageStartShowTime(){
        // 一个WebView只统计一次（用于普通模式）
        if(webStartShowTime != -1L) return
        
        // 采样控制：未命中采样率时强制标记为已上报状态
        if ((1..100).random(Random.Default) > samplingRate) {
            lcpReported = true
            fmpReported = true
        }
        
        // Wall-clock milliseconds, on the same epoch base as the scripts' trigger times, so the
        // subtraction in the report methods gives elapsed ms.
        webStartShowTime = System.currentTimeMillis()
    }

}
