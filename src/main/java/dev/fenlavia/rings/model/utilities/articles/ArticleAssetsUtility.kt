/*
 * Loads localized articles bundled as app assets and turns each into an ordered list of display
 * items. init reads one JSON descriptor per language for each of 16 article groups, once, under a
 * mutex, and getArticlesInfo and loadArticle trigger it first through obtainData. loadArticle
 * reads each HTML block file of an article and uses Jsoup to split its body into heading,
 * paragraph, image and merged-text items, which Markwon renders to styled text. It places ad slots
 * between files and ends with three randomly picked other articles followed by a final ad slot.
 */
package dev.fenlavia.rings.model.utilities.articles

import android.content.Context
import dev.fenlavia.rings.tools.asset
import dev.fenlavia.rings.tools.runBlockingWithLock
import dev.fenlavia.rings.tools.json.JsonHelper
import dev.fenlavia.rings.tools.log.ALog
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.html.HtmlPlugin
import java.util.LinkedList
import java.util.Random
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

class ArticleAssetsUtility(val appContext: Context) {

    companion object {
        private const val TOTAL_ARTICLES_COUNT = 16
        private val LANGUAGES = arrayOf("en", "de", "es", "fr", "it", "pt")
    }

    /**
     * HtmlPlugin lets toMarkdown handle HTML tags, and the bullet width is 5 dp in pixels, so a
     * density of 2.0 gives 10 px.
     */
    val markwon: Markwon = Markwon.builder(appContext)
        .usePlugin(HtmlPlugin.create())
        .usePlugin(object: AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                builder.bulletWidth((5 * appContext.resources.displayMetrics.density).toInt())
            }
        })
        .build()

    /**
     * Serializes init so that concurrent callers parse the assets only once.
     */
    val mutex = Mutex()

    /**
     * Stays null until init succeeds, and obtainData's non-null assertion relies on that.
     */
    private var data: List<ArticlesGroupInfo>? = null

    private fun obtainData(): List<ArticlesGroupInfo> {
        init()
        return data!!
    }

    var initialized = false

    /**
     * Blocks the calling thread while holding the mutex, and the initialized check inside the lock
     * makes later calls return at once. If building any group throws, neither data nor initialized
     * is assigned.
     */
    fun init() {
        runBlockingWithLock(mutex) {
            ALog.log("ArticleAssetsUtility init")
            if(initialized) {
                ALog.log("ArticleAssetsUtility init not required")
                return@runBlockingWithLock
            }
            val start = System.currentTimeMillis()
            // Each group constructor eagerly reads six JSON assets, so this step performs 96 asset
            // reads.
            val articleGroups = (1..TOTAL_ARTICLES_COUNT).map { ArticlesGroupInfo(appContext, it) }
            val end = System.currentTimeMillis()
            ALog.log("ArticleAssetsUtility init - parse in ${end - start} ms")
            data = articleGroups
            initialized = true
            ALog.log("ArticleAssetsUtility init done")
        }
    }

    fun getArticlesInfo(languageCode: String): List<ArticleInfo> {
        val data = obtainData()
        return data.map { it.getArticleInfo(languageCode) }
    }

    /**
     * An unknown articleId makes indexOfFirst return -1, and indexing with it throws. With three
     * HTML files the result is content1, ad 0, content2, ad 1, content3, others, ad 2.
     */
    fun loadArticle(articleId: Int, prevArticleId: Int?, languageCode: String): List<ArticleItem> {
        ALog.log("ArticleAssetsUtility.loadArticle $articleId $languageCode")
        val data = obtainData()
        val index = data.indexOfFirst { it.id == articleId }
        val articleGroup = data[index]
        val info = articleGroup.getArticleInfo(languageCode)
        val result = ArrayList<ArticleItem>(30)

        var admobIndex = 0
        var fileIndex = 0
        info.htmlFilePaths.forEach { htmlFilePath ->
            val articleString = asset(appContext, htmlFilePath)
            val items = parseArticleContent(articleString, articleGroup.imagesFolderPath)
            result.addAll(items)
            // Ad slots go only between files, and the index left after the last file is used for
            // the closing ad.
            if(fileIndex != info.htmlFilePaths.size - 1) {
                result.add(AdmobArticleItem(admobIndex))
                admobIndex++
            }
            fileIndex++
        }

        // Passing prevArticleId keeps the article just read out of the suggestions.
        val otherArticles = getArticlesNextTo(articleId, prevArticleId, languageCode)
        result.add(OthersArticleItem(otherArticles.first, otherArticles.second, otherArticles.third))
        result.add(AdmobArticleItem(admobIndex))

        return result
    }

    private fun getArticlesNextTo(currentArticleId: Int, prevArticleId: Int?, languageCode: String): Triple<ArticleInfo, ArticleInfo, ArticleInfo> {
        val allInfos = getArticlesInfo(languageCode)
        // Removing the current and previous ids leaves 14 or 15 candidates, and at least three
        // must remain for the draws below.
        val allIds = allInfos.map { it.articleId }.toMutableList()
        allIds.remove(currentArticleId)
        prevArticleId?.let { allIds.remove(it) }
        val id1 = takeAndRemove(allIds)
        val id2 = takeAndRemove(allIds)
        val id3 = takeAndRemove(allIds)
        val info1 = allInfos.first { it.articleId == id1 }
        val info2 = allInfos.first { it.articleId == id2 }
        val info3 = allInfos.first { it.articleId == id3 }
        return Triple(info1, info2, info3)
    }

    // Picks a random id and removes it from the list
    private fun takeAndRemove(articleIds: MutableList<Int>): Int {
        // Removing the drawn id keeps later draws distinct, and an empty list makes nextInt(0)
        // throw IllegalArgumentException.
        val index = Random().nextInt(articleIds.size)
        val result = articleIds[index]
        articleIds.removeAt(index)
        return result
    }

    /**
     * Walks only the top-level children of body, skipping blank text nodes. Unrecognized nodes
     * collect as raw HTML and are flushed as one text item before the next recognized item and at
     * the end, which keeps document order. For example, h1, ul, div, p gives H1, Text(ul+div),
     * Text(p).
     */
    private fun parseArticleContent(content: String, imagesFolderPath: String): Collection<ArticleItem> {
        val result = LinkedList<ArticleItem>()
        val document = Jsoup.parse(content)
        val rootNode = document.body()
        val htmlBuffer = StringBuilder()
        for (node in rootNode.childNodes()) {
            if(node is TextNode && node.isBlank()) continue
            val articleItem = parseNode(node, imagesFolderPath)
            if(articleItem != null) {
                flushNonParsedStuffIfNeeded(htmlBuffer, result)
                result.add(articleItem)
            } else {
                htmlBuffer.append(getPureHtmlForNode(node))
            }
        }
        flushNonParsedStuffIfNeeded(htmlBuffer, result)
        return result
    }

    /**
     * An empty buffer adds nothing, and flushed text is trimmed of surrounding whitespace.
     */
    private fun flushNonParsedStuffIfNeeded(sb: StringBuilder, result: LinkedList<ArticleItem>) {
        if(sb.isNotEmpty()) {
            val html = sb.toString()
            val markdown = markwon.toMarkdown(html)
            result.add(TextArticleItem(markdown.trim()))
            sb.clear()
        }
    }

    /**
     * Only direct h1, h2, p and img elements become items; non-element nodes such as non-blank
     * text return null and are buffered.
     */
    private fun parseNode(node: Node, imagesFolderPath: String): ArticleItem? {
        if(node !is Element) return null
        if(node.tag().name == "h1") {
            val markdown = markwon.toMarkdown(node.html())
            return H1ArticleItem(markdown)
        } else if(node.tag().name == "h2") {
            val markdown = markwon.toMarkdown(node.html())
            return H2ArticleItem(markdown)
        } else if(node.tag().name == "p") {
            val markdown = markwon.toMarkdown(node.html())
            return TextArticleItem(markdown)
        } else if(node.tag().name == "img") {
            // src is appended to the English folder for every language, so id 3 with src pic.jpg
            // gives articles/en/article_3_en/pic.jpg.
            return ImageArticleItem(imagesFolderPath + node.attr("src"))
        } else {
            return null
        }
    }

    private fun getPureHtmlForNode(node: Node): String {
        return node.outerHtml()
    }

    /**
     * Builds and caches an ArticleInfo for every supported language at construction, so a missing
     * or malformed JSON asset fails the whole group.
     */
    private class ArticlesGroupInfo(val appContext: Context, val id: Int) {

        private val languageCaches = hashMapOf<String, ArticleInfo>()

        val imagesFolderPath: String
            get() = getFolderPath("en")

        init {
            LANGUAGES.forEach { languageCode ->
                val json = JSONObject(asset(appContext, getMainJsonPath(languageCode)))
                val info = ArticleInfo(
                    id,
                    JsonHelper.getString(json, "title"),
                    JsonHelper.getString(json, "subtitle"),
                    JsonHelper.getString(json, "readingTime"),
                    parseHtmlFilePaths(getFolderPath(languageCode), JsonHelper.getString(json, "blocksString"), languageCode),
                    imagesFolderPath + "article_" + id + ".jpg"
                )
                languageCaches[languageCode] =  info
            }
        }

        fun getFolderPath(languageCode: String): String {
            return "articles/$languageCode/article_${id}_$languageCode/"
        }

        fun getMainJsonPath(languageCode: String): String {
            return "${getFolderPath(languageCode)}article_${id}_$languageCode.json"
        }

        fun getArticleInfo(languageCode: String): ArticleInfo {
            // Only the six codes in LANGUAGES are cached, and any other code throws.
            return languageCaches[languageCode] ?: throw Exception("Cannot find info for article $id language $languageCode ")
        }

        /**
         * Splits on exactly "; ", so with rootFolder articles/de/article_2_de/ the value intro;
         * part2 yields articles/de/article_2_de/intro_de.html and
         * articles/de/article_2_de/part2_de.html.
         */
        private fun parseHtmlFilePaths(rootFolder: String, pathsStr: String, languageCode: String): List<String> {
            return pathsStr.split("; ").map {
                return@map "$rootFolder$it" + "_" + languageCode + ".html"
            }
        }
    }

    /**
     * One article's metadata in a single language, with htmlFilePaths in reading order.
     */
    data class ArticleInfo(
        val articleId: Int,
        val title: String,
        val subTitle: String,
        val readingTime: String,
        val htmlFilePaths: List<String>,
        val mainImagePath: String,
    )
}
