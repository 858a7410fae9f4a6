/*
 * Gson model of an ad offer with an id, a template, a status and two timing values.
 * getTemplateType maps the status and template name to a TemplateType, and hasActivatedAd checks
 * for the fourth template's status.
 */
package com.elnerel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AvailableAd {
    @Expose
    @SerializedName("adId")
    var addId: String? = null
        private set

    @Expose
    @SerializedName("template")
    var template: Template? = null
        private set

    @Expose
    @SerializedName("status")
    private var status: String? = null

    @Expose
    @SerializedName("remainingTimeSec")
    var remainingTimeSec: Long? = null
        private set

    @Expose
    @SerializedName("adExpiresAt")
    var adExpiresAt: Long? = null
        private set

    /**
     * Branches are tested in order and the first match wins. Templates 1 to 3 need both the status
     * and the template name to match, while TEMPLATE_4 needs only the status. A null template
     * fails the first three checks, and no match yields null.
     */
    fun getTemplateType(): TemplateType? {
        var templateType: TemplateType? = null

        templateType = when {
            status == TemplateType.TEMPLATE_1.status && template?.name == TemplateType.TEMPLATE_1.templateName -> {
                TemplateType.TEMPLATE_1
            }

            status == TemplateType.TEMPLATE_2.status && template?.name == TemplateType.TEMPLATE_2.templateName -> {
                TemplateType.TEMPLATE_2
            }

            status == TemplateType.TEMPLATE_3.status && template?.name == TemplateType.TEMPLATE_3.templateName -> {
                TemplateType.TEMPLATE_3
            }

            status == TemplateType.TEMPLATE_4.status -> {
                TemplateType.TEMPLATE_4
            }

            else -> null

        }
        return templateType
    }

    /**
     * Uses the same test as the TEMPLATE_4 branch, but getTemplateType can still return an earlier
     * template if that branch matches first.
     */
    fun hasActivatedAd() = status == TemplateType.TEMPLATE_4.status

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvailableAd) return false

        if (addId != other.addId) return false
        if (template != other.template) return false
        if (status != other.status) return false
        if (remainingTimeSec != other.remainingTimeSec) return false
        if (adExpiresAt != other.adExpiresAt) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable String uses Kotlin's null-safe extension, which returns 0 for
        // null, so addId and status need no explicit null check.
        var result = addId.hashCode()
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (remainingTimeSec?.hashCode() ?: 0)
        result = 31 * result + (adExpiresAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvailableAd(addId=$addId, template=$template, status=$status, remainingTimeSec=$remainingTimeSec, adExpiresAt=$adExpiresAt)"
    }


}
