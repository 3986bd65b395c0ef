/*
 * The daily sign-in page draws the current month's calendar at once with no day marked. It then
 * asks for the day's sign-in information and redraws with the days signed in on, the rules list
 * and the button's state. A tap on the button sends a sign-in under mUniqueId, the one name this
 * page instance uses for every try.
 */
package com.platform.usercenter.credits.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.credits.CreditAppStarter;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.ui.adapter.CreditsSignGuideAdapter;
import com.platform.usercenter.credits.ui.adapter.RecyclerViewGridAdapter;
import com.platform.usercenter.credits.ui.vm.SignViewModel;
import com.platform.usercenter.credits.util.CreditToast;
import com.platform.usercenter.mcbasic.mvvm.Resource;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * The daily sign-in page: this month's calendar with the days signed in on, the sign-in rules,
 * and the button that signs the user in for today.
 */
public class CreditSignMainActivity extends AppCompatActivity {

    /** Names this page's sign-in, so that a repeated request counts once. */
    private final String mUniqueId = UUID.randomUUID().toString();
    private SignViewModel mViewModel;
    private RecyclerViewGridAdapter mGridAdapter;
    private ListView mGuideList;
    private TextView mStatusView;
    private Button mSignButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreditAppStarter.init();
        setContentView(R.layout.credits_activity_sign_main);
        mStatusView = findViewById(R.id.credits_sign_status);
        mSignButton = findViewById(R.id.credits_sign_button);
        mGuideList = findViewById(R.id.credits_sign_guide_list);
        RecyclerView calendarView = findViewById(R.id.credits_sign_calendar);
        // Seven columns, so the weekday names buildMonth puts first fill the top row and each
        // later row is one week.
        calendarView.setLayoutManager(new GridLayoutManager(this, 7));
        Calendar today = Calendar.getInstance();
        mGridAdapter = new RecyclerViewGridAdapter(this, buildMonth(today, null), today.get(Calendar.DAY_OF_MONTH));
        calendarView.setAdapter(mGridAdapter);
        mViewModel = new ViewModelProvider(this).get(SignViewModel.class);
        mSignButton.setOnClickListener(v -> sign());
        // Stays disabled until the day's information says today is not yet signed in on.
        mSignButton.setEnabled(false);
        // States that are neither success nor error fall through both branches and change nothing;
        // so does a success with no data.
        mViewModel.getDailySignInfoData(today.getTimeInMillis(), mUniqueId).observe(this, resource -> {
            if (Resource.isSuccessed(resource.status) && resource.data != null) {
                showSignInfo(today, resource.data);
            } else if (Resource.isError(resource.status)) {
                mStatusView.setText(R.string.credits_sign_load_failed);
            }
        });
    }

    private void showSignInfo(Calendar today, GetDailySignInfoData data) {
        mGridAdapter.updateAll(buildMonth(today, data.signedDays), null);
        mGuideList.setAdapter(new CreditsSignGuideAdapter(this, data.ruleList));
        mSignButton.setEnabled(!data.todaySigned);
        mStatusView.setText(data.todaySigned ? R.string.credits_sign_signed_today : R.string.credits_sign_not_signed);
    }

    private void sign() {
        // Disabled before the request so a second tap can't send another while one is pending;
        // only an error turns it back on, and a retry reuses mUniqueId.
        mSignButton.setEnabled(false);
        mViewModel.userSign(mUniqueId).observe(this, resource -> {
            if (Resource.isSuccessed(resource.status)) {
                mGridAdapter.signed();
                mStatusView.setText(R.string.credits_sign_signed_today);
            } else if (Resource.isError(resource.status)) {
                mSignButton.setEnabled(true);
                CreditToast.showToast(this, R.string.credits_sign_failed);
            }
        });
    }

    /**
     * The calendar's cells: the seven weekday names from the locale's first day of the week, a blank
     * cell for each weekday before the 1st, then each day of the month, signed when listed.
     */
    static List<SignEntity> buildMonth(Calendar today, List<Integer> signedDays) {
        List<SignEntity> cells = new ArrayList<>();
        // Indexed by Calendar's day constants, SUNDAY 1 to SATURDAY 7; the formula below only
        // reaches 1 to 7.
        String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
        int firstDayOfWeek = today.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            // Walks seven days from the week's first day, wrapping past Saturday: with Monday (2)
            // first, i 0 gives (1+0)%7+1 = 2, Monday, and i 6 gives (1+6)%7+1 = 1, Sunday.
            cells.add(new SignEntity(weekdays[(firstDayOfWeek - 1 + i) % 7 + 1], 0));
        }
        // A copy, so moving it to the 1st leaves today as given; the caller reuses today for the
        // request time and the redraw.
        Calendar first = (Calendar) today.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // With Monday (2) first and the 1st on a Wednesday (4), (4-2+7)%7 = 2 blanks; on a Sunday
        // (1), (1-2+7)%7 = 6.
        int blanks = (first.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            cells.add(new SignEntity("", 0));
        }
        int days = today.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // A null list marks no day; contains boxes the day to an Integer, which matches the
            // listed values.
            cells.add(new SignEntity(String.valueOf(day), signedDays != null && signedDays.contains(day) ? 1 : 0));
        }
        return cells;
    }

    /** One calendar cell: its text (a weekday name, a day or blank) and whether that day is signed in on (1). */
    public static class SignEntity {
        private final String date;
        /**
         * 1 signed, 0 not; buildMonth gives weekday and blank cells 0.
         */
        private int isSigned;

        public SignEntity(String date, int isSigned) {
            this.date = date;
            this.isSigned = isSigned;
        }

        public String getDate() {
            return date;
        }

        public int getIsSigned() {
            return isSigned;
        }

        public void setIsSigned(int isSigned) {
            this.isSigned = isSigned;
        }
    }
}
