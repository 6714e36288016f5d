/*
 * Robolectric tests that load the regular and wedding ring catalogues, the per-ring additional
 * info and the ring use case through App.model, and pin the exact values each lookup returns. The
 * two catalogues keep separate ids: asking one for the other's id gives null. The additional-info
 * lookup instead gives a view model carrying an error message. The use case puts the catalogue
 * image ahead of the additional-info photos and throws ModelException for an id missing from the
 * requested type. Its view models are also run through Java serialization to show they survive it
 * unchanged.
 */
package dev.fenlavia.rings.rings

import dev.fenlavia.rings.App
import dev.fenlavia.rings.model.entities.CenterStone
import dev.fenlavia.rings.model.entities.DiamondSet
import dev.fenlavia.rings.model.entities.Diamonds
import dev.fenlavia.rings.model.entities.NonCenterStones
import dev.fenlavia.rings.model.entities.RingKey
import dev.fenlavia.rings.model.entities.RingType
import dev.fenlavia.rings.model.entities.Stone
import dev.fenlavia.rings.model.entities.WeddingRing
import dev.fenlavia.rings.model.entities.exception.ModelException
import dev.fenlavia.rings.model.usecases.ring.RingFragmentUC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.math.BigDecimal

/**
 * Builds values from strings so their scale is exact, since BigDecimal.equals also compares scale:
 * bd("1.2") is not equal to bd("1.20").
 */
private fun bd(s: String) = BigDecimal(s)

@RunWith(RobolectricTestRunner::class)
class RingCatalogueRulesTest {

    @Test
    fun regularRingsKeepEachOptionalStoneGroupApartAndAbsentOnesNull() {
        val rings = App.model.regularRingsAssetUtility

        // A band has no stones, so all three optional stone groups must be null rather than empty
        // lists.
        val band = rings.findById("R3001")!!
        assertEquals("Bands", band.categoryTitle)
        assertNull(band.ring.centerStone)
        assertNull(band.ring.sideStones)
        assertNull(band.ring.shoulderStones)

        val halo = rings.findById("R2001")!!
        assertEquals("Accent Stones", halo.categoryTitle)
        assertEquals(CenterStone("Cushion", bd("1.2"), "6.4 x 6.4 mm"), halo.ring.centerStone)
        // Shoulder and side stones stay in separate groups, each group keeping its stones in
        // order.
        assertEquals(NonCenterStones(listOf(Stone("Round", "1.2 mm", 12, bd("0.1")))), halo.ring.shoulderStones)
        assertEquals(
            NonCenterStones(listOf(Stone("Round", "1.0 mm", 18, bd("0.09")), Stone("Baguette", "3.0 x 1.5 mm", 2, bd("0.12")))),
            halo.ring.sideStones
        )
        assertNull(rings.findById("R2002")!!.ring.centerStone)

        // W1001 is a wedding id, so the regular catalogue returns null for it, just as it does for
        // an unknown id.
        assertNull(rings.findById("W1001"))
        assertNull(rings.findById("R9999"))
    }

    @Test
    fun weddingRingsMapInfoAndRangesAndLeaveAbsentDiamondsNull() {
        val rings = App.model.weddingRingsAssetUtility

        val court = rings.findById("W1001")!!
        assertEquals("Classic Bands", court.categoryTitle)
        // The arguments are positional; the trailing null is the diamonds group, absent for a
        // plain band.
        assertEquals(
            WeddingRing(
                "W1001", "Court 4 mm", "7", bd("17.32"), bd("4"), bd("1.8"), "Court", "18k Yellow Gold",
                bd("5.1"), "No", bd("2"), bd("8"), bd("1.4"), bd("2.5"), null
            ),
            court.ring
        )

        val channel = rings.findById("W2002")!!
        assertEquals("Diamond Bands", channel.categoryTitle)
        // The total count of 14 matches the 7 + 7 stones of the two sets.
        assertEquals(
            Diamonds(
                14, bd("0.62"),
                listOf(DiamondSet("Princess", 7, "0.06 ct each", "VS2"), DiamondSet("Round", 7, "0.03 ct each", "SI1"))
            ),
            channel.ring.diamonds
        )

        assertNull(rings.findById("R1001"))
        assertNull(rings.findById("W9999"))
    }

    @Test
    fun additionalInfoIsLookedUpPerCatalogueAndAMissingIdGivesTheErrorVM() {
        val info = App.model.ringsAdditionalInfoUtility

        val r1001 = info.findRegularRingById("R1001")
        assertNull(r1001.error)
        assertEquals(bd("4850"), r1001.info!!.price)
        // Photos come before the sketch. R1003 below has one photo and no sketch, so its list
        // holds just that photo.
        assertEquals(
            listOf("asset://rings/photos/R1001_1.jpg", "asset://rings/photos/R1001_2.jpg", "asset://rings/sketches/R1001.jpg"),
            r1001.info!!.allPhotoUrls
        )
        assertEquals(listOf("asset://rings/photos/R1003_1.jpg"), info.findRegularRingById("R1003").info!!.allPhotoUrls)
        assertEquals(bd("1580"), info.findWeddingRingById("W1002").info!!.price)

        // An id with no info entry and an id from the other catalogue both fail the same way: null
        // info and an error naming the id.
        for ((vm, id) in listOf(
            info.findRegularRingById("R3003") to "R3003",
            info.findWeddingRingById("W3001") to "W3001",
            info.findWeddingRingById("R1001") to "R1001",
            info.findRegularRingById("W1002") to "W1002"
        )) {
            assertNull(vm.info)
            assertEquals("No price information for ring $id", vm.error!!.message)
        }
    }

    @Test
    fun theRingUseCasePutsTheCatalogueImageFirstAndRejectsAMissingId() {
        val uc = App.model.ringFragmentUC

        val ring = uc.loadData(RingKey(RingType.Regular, "R1002"))
        assertEquals("Solitaire", ring.categoryTitle)
        // getAllPhotoUrls puts the catalogue image (rings/rings/R1002.jpg) ahead of the
        // additional-info photos. W3001 below has no additional info, so only its catalogue image
        // remains.
        assertEquals(
            listOf("asset://rings/rings/R1002.jpg", "asset://rings/photos/R1002_1.jpg", "asset://rings/sketches/R1002.jpg"),
            ring.getAllPhotoUrls()
        )
        assertEquals(listOf("asset://rings/wedding/W3001.jpg"), uc.loadData(RingKey(RingType.Wedding, "W3001")).getAllPhotoUrls())

        for (loaded in listOf(uc.loadData(RingKey(RingType.Regular, "R2001")), uc.loadData(RingKey(RingType.Wedding, "W2002")))) {
            // One regular and one wedding VM are written and read back through Java serialization;
            // the copy must keep equal info and photo URLs.
            val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(loaded) }.toByteArray()
            val copy = ObjectInputStream(bytes.inputStream()).readObject() as RingFragmentUC.RingVM
            assertEquals(loaded.info, copy.info)
            assertEquals(loaded.getAllPhotoUrls(), copy.getAllPhotoUrls())
        }

        // R1001 exists only as a regular ring, so asking for it as a wedding ring throws, and the
        // message names the wedding lookup.
        val missing = assertThrows(ModelException::class.java) { uc.loadData(RingKey(RingType.Wedding, "R1001")) }
        assertEquals("No wedding asset found for ringId R1001", missing.message)
    }
}
