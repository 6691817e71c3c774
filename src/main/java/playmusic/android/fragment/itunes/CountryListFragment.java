/*
 * Base for fragments that pick a country from a spinner. loadCountries turns a fixed
 * comma-separated list of country codes into Country entries named from string resources. It sorts
 * them by name and wraps them in a spinner adapter. The current-country helpers need it to have
 * run first, since they search the countries list.
 */
package playmusic.android.fragment.itunes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import playmusic.android.entity.Country;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.widget.CountrySpinnerAdapter;

public abstract class CountryListFragment extends TrackedFragment {
    public static final String COUNTRY_CODES = "DZ,AR,AU,AT,BE,BR,CA,CL,CO,CZ,DK,EG,FI,FR,DE,GH,GB,GR,HK,HU,IN,ID,IE,IL,IT,JP,JO,KE,MY,MX,MA,NL,NZ,NG,PE,PH,PL,RU,SA,SN,SG,ZA,KR,ES,SE,CH,TW,TN,TR,UG,UA,AE,US,YE";

    protected CountrySpinnerAdapter adapter;
    protected List<Country> countries;

    protected void loadCountries() {
        final String[] countryCodes = COUNTRY_CODES.split(",");
        final List<Country> countries = new ArrayList<Country>();
        for (int i = 0; i < countryCodes.length; i++) {
            final String countryCode = countryCodes[i];
            // The code itself is the resource name. getIdentifier returns 0 when no such string
            // exists, and the raw code then serves as the name.
            final int resId = getResources().getIdentifier(countryCode, "string", getActivity().getPackageName());
            final Country country = new Country();
            country.code = countryCode;
            if (resId > 0) {
                country.name = getString(resId);
            }
            else {
                country.name = countryCode;
            }
            countries.add(country);
        }

        Collections.sort(countries, new Comparator() {
            @Override
            public int compare(Object object, Object object1) {
                return compareCountries((Country)object, (Country)object1);
            }

            public int compareCountries(Country country, Country country1) {
                // Plain String.compareTo orders by character value, so it is case-sensitive and
                // ignores locale collation.
                return country.name.compareTo(country1.name);
            }

        });

        this.countries = countries;
        this.adapter = new CountrySpinnerAdapter(getActivity(), countries);
    }

    protected Country getCurrentCountry() {
        final String currentCountryCode = getResources().getConfiguration().locale.getCountry().toUpperCase(Locale.ENGLISH);
        final Country country = new Country();
        country.code = currentCountryCode;
        return country;
    }

    protected int getCurrentCountryIndex() {
        // The probe Country carries only the code, so the match rests on Country.equals. indexOf
        // gives -1 when nothing matches.
        return this.countries.indexOf(getCurrentCountry());
    }

}
