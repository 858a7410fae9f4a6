/*
 * Holds the add-stay screen state as StateFlows, launches single-date pickers, turns their results
 * into display strings and posts an AddUserLogRequest to one of two repository endpoints. The
 * dates change only when the activity forwards its results to handleCalendarResult after
 * onFromDateClicked or onToDateClicked. Network calls subscribe on the io scheduler and report on
 * the main thread. Each subscription is registered through addDisposable.
 */
package com.elnerel.profile.add_city

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.elnerel.common.intent.DatePickerIntentBuilder
import com.elnerel.common.intent.DatePickerResultIntents
import com.elnerel.common.utils.CalendarUtils
import com.elnerel.common.utils.SchedulerProvider
import com.elnerel.model.BaseNetworkModel
import com.elnerel.model.flight.CalendarRangeBehavior
import com.elnerel.model.profile.request.AddUserLogRequest
import com.elnerel.model.profile.request.UserLog
import com.elnerel.mvp.BasePresenter
import com.elnerel.network.repository.BaseApiRepository
import com.newtravel.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.LocalDate

class AddCityPresenter(v: AddCityView, schedulerProvider: SchedulerProvider?,private val baseApiRepository: BaseApiRepository) : BasePresenter<AddCityView?>(v, schedulerProvider) {
    /**
     * An empty string means no date has been picked, and that side is then sent as null in the
     * request.
     */
    val fromDate = MutableStateFlow<String>("")
    val toDate = MutableStateFlow<String>("")
    /**
     * Stays null until the user taps flight or hotel, and null is sent as "flights".
     */
    val isHotel = MutableStateFlow<Boolean?>(null)
    /**
     * Written only in handleCalendarResult and kept as the last picked value.
     */
    private var fromLocalDate: LocalDate? = null
    private var toLocalDate: LocalDate? = null
    /**
     * handleCalendarResult compares against these same resource values, so launch and result
     * handling always use matching codes.
     */
    private fun Activity.calendarResultInt(): Int {
        return resources.getInteger(R.integer.REQUEST_ADD_CITY_DATE_PICKER)
    }

    private fun Activity.calendarToResultInt(): Int {
        return resources.getInteger(R.integer.REQUEST_ADD_CITY_To_DATE_PICKER)
    }
    /**
     * Allows dates from 20 years before today to 1 year after, in single-date mode, with today
     * preselected. The flag chooses the from or to request code.
     */
    private fun startCalendarForResult(activity: Activity,fromDate:Boolean) = activity.apply {
        val calendarIntent = DatePickerIntentBuilder().apply {
            setValidDates(
                LocalDate.now().minusYears(20),
                LocalDate.now().plusYears(1)
            )

            setRangeBehavior(CalendarRangeBehavior.SINGLE_DATE)
            setPreselectedDate(LocalDate())
            setFromFlight(true)
        }.build(this)
        if (fromDate)
            activity.startActivityForResult(calendarIntent, calendarResultInt())
        else
            activity.startActivityForResult(calendarIntent, calendarToResultInt())
    }
    /**
     * A typeId of 0 goes to addUserLog, and any other value, such as 1, goes to addWishList.
     */
    fun addLogs(countryCode:String,typeId:Int){
        if (typeId==0) // means type city userlog
            addUserLog(countryCode)
        else
            addWishList(countryCode)
    }
    /**
     * The product is "hotels" only when isHotel is true, and false or null gives "flights". The
     * country code is attached only to the to entry.
     */
    private fun addUserLog(countryCode:String){
        showProgress()
        val addUserLogRequest = AddUserLogRequest(
            product =  if (isHotel.value == true) "hotels" else "flights",
            from = UserLog(if (fromDate.value != "") CalendarUtils.toLocalDateMMddyyyy(
                fromDate.value).toString() else null),
            to = UserLog(if (toDate.value != "") CalendarUtils.toLocalDateMMddyyyy(
                toDate.value).toString() else null,countryCode)
        )
        // Observing on the main thread lets the success callback touch the view directly.
        val single: Single<BaseNetworkModel<Any>> = baseApiRepository.addUserLogs(addUserLogRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // The view may be gone by the time the call returns, and then success does nothing. Errors
        // go to handleNetworkError.
        addDisposable(single.subscribe({ profileResponse ->
            view?.userLogsAddedSuccessfully()
        }) { throwable -> handleNetworkError(throwable) })
    }
    /**
     * Builds the same request as addUserLog but sends it to the wish-list endpoint.
     */
    private fun addWishList(countryCode:String){
        showProgress()
        val addUserLogRequest = AddUserLogRequest(
            product =  if (isHotel.value == true) "hotels" else "flights",
            from = UserLog(if (fromDate.value != "") CalendarUtils.toLocalDateMMddyyyy(
                fromDate.value).toString() else null),
            to = UserLog(if (toDate.value != "") CalendarUtils.toLocalDateMMddyyyy(
                toDate.value).toString() else null,countryCode)
        )
        val single: Single<BaseNetworkModel<Any>> = baseApiRepository.addWishList(addUserLogRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        addDisposable(single.subscribe({ profileResponse ->
            view?.userLogsAddedSuccessfully()
        }) { throwable -> handleNetworkError(throwable) })
    }
    /**
     * Both checks run on their own, so a cancelled picker or any other request code leaves the
     * state unchanged.
     */
    fun handleCalendarResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i("TAG", "handleCalendarResult: $requestCode")
        if (requestCode == activity.calendarResultInt() && resultCode == Activity.RESULT_OK) {
            // The from picker reads the range start and the to picker reads the range end. If that
            // value is null, the earlier display string stays.
            fromLocalDate = DatePickerResultIntents.getRangeStart(data)
            fromLocalDate?.let {
                fromDate.value =  CalendarUtils.localDateToddMMMMyyyy(it)
            }
        }
        if (requestCode == activity.calendarToResultInt() && resultCode == Activity.RESULT_OK) {
            toLocalDate = DatePickerResultIntents.getRangeEnd(data)
            toLocalDate?.let {
                toDate.value =  CalendarUtils.localDateToddMMMMyyyy(it)
            }
        }
    }
    /**
     * Setting the flow redraws the activity's Compose screen through collectAsState.
     */
    fun onHotelClicked() {
        isHotel.value = true
    }
    fun onFlightClicked() {
        isHotel.value = false
    }
    fun onFromDateClicked(activity: Activity){
        startCalendarForResult(activity,true)
    }
    fun onToDateClicked(activity: Activity){
        startCalendarForResult(activity,false)
    }
}
