/*
 * Keeps a process-wide history of recent search results (finders), route sets (routers) and a
 * background-loaded contact list, and answers lookups over them. Finders and routers are kept
 * newest first: storeFinder and storeRouter insert at index 0 and evict the last entry once the
 * configured size is reached. Removing a finder or router notifies the place or route listeners
 * with each item it held. Contact lookups return null until initContacts has run the loading task.
 * Almost every method synchronizes on the class, and several also lock the finders list.
 */
package com.nokia.maps.nlp;

import android.content.Context;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.nlp.Intention;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.search.PlaceLink;
import com.nokia.maps.EventNotifier;
import com.nokia.maps.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FinderStore {
    /**
     * Ordered newest first, so a lower index means a more recently stored finder; findNearestPlace
     * and getFirstFinder depend on this order.
     */
    private static final ArrayList<Finder> finders = new ArrayList<>();
    private static final ArrayList<Router> routers = new ArrayList<>();
    /**
     * Null until readContactsTask finishes; every contact lookup treats null as not loaded and
     * returns null.
     */
    private static ArrayList<ContactReader.Contact> contacts = null;
    /**
     * Set by initContacts so that the background task has a context to read contacts with.
     */
    private static Context context = null;
    /**
     * Contact listeners receive the whole loaded list, place listeners each place of a removed
     * finder, and route listeners each route of a removed router.
     */
    static final EventNotifier contactListeners = new EventNotifier();
    static final EventNotifier placeListeners = new EventNotifier();
    static final EventNotifier routeListeners = new EventNotifier();

    private static final Runnable readContactsTask = new Runnable() {
        @Override
        public void run() {
            Logger.d("here_nlp", "Cache: m_readAllContacts callback");
            // The whole list reference is swapped in one assignment, so a reader that copied the
            // old reference keeps iterating a complete list.
            contacts = ContactReader.readAllContacts(context);
            contactListeners.notifyListeners(this, contacts);
        }
    };

    /**
     * Find contact by name
     *
     * @param name name to find
     * @return first contact having a name that matches name, or null
     */
    static ContactReader.Contact findContact(String name) {
        // The static field is copied to a local first, so the null check and the loop both see the
        // same list even if loading replaces it meanwhile.
        ArrayList<ContactReader.Contact> contacts = FinderStore.contacts;
        if (contacts == null) {
            return null;
        }
        for (ContactReader.Contact contact : contacts) {
            for (String c_name : contact.names) {
                // A contact is accepted when editDistance returns 0 or 1 for any of its names; the
                // first such contact in list order wins.
                if (NlpUtils.editDistance(c_name, name) < 2) {
                    return contact;
                }
            }
        }
        return null;
    }

    static ContactReader.Contact findContactByPhone(String number) {
        if (contacts == null) {
            return null;
        }
        // The query is normalized once, but each stored number is normalized again on every
        // comparison; any non-null result from matchPhoneNumbers counts as a match.
        String num = NlpUtils.normalizePhoneNumber(number);
        for (ContactReader.Contact contact : contacts) {
            for (String c_num : contact.phoneNumbers) {
                if (NlpUtils.matchPhoneNumbers(num, NlpUtils.normalizePhoneNumber(c_num)) != null) {
                    return contact;
                }
            }
        }
        return null;
    }

    static String findMatchingNumber(ContactReader.Contact contact, String number) {
        // This also returns null while contacts are not loaded, even when a contact is passed in;
        // otherwise it returns the contact's stored number as written, not its normalized form.
        if (contacts == null || contact == null) {
            return null;
        }
        String num = NlpUtils.normalizePhoneNumber(number);
        for (String c_num : contact.phoneNumbers) {
            if (NlpUtils.matchPhoneNumbers(num, NlpUtils.normalizePhoneNumber(c_num)) != null) {
                return c_num;
            }
        }
        return null;
    }

    static void initContacts(Context context) {
        FinderStore.context = context;
        // The task runs asynchronously, so lookups made right after this call can still return
        // null; addContactListener lets a caller learn when the list arrives.
        TaskRunner.runAsync(readContactsTask, "nlp_read_contacts");
    }

    static void addContactListener(EventNotifier.Listener listener) {
        contactListeners.addListener(listener);
    }

    /**
     * Find the finder containing given place (based on id/name matching)
     *
     * @param place the place to look for
     * @return the finder holding the place, or null if not found
     */
    static synchronized Finder findFinderByPlace(Place place) {
        if (place != null && place.isValid()) {
            synchronized (finders) {
                for (Finder finder : finders) {
                    // Only active finders are searched here, whereas findFinderContainingName,
                    // indexOfFinderWithPlace and findPlaceByName also search inactive ones;
                    // contains matches through Place equality.
                    if (finder.isActive() && (finder.getPlaces().contains(place))) {
                        return finder;
                    }
                }
            }
        }
        return null;
    }

    static synchronized Finder findFinderByPlaceLink(PlaceLink placeLink) {
        if (placeLink != null) {
            synchronized (finders) {
                for (Finder finder : finders) {
                    if (finder.isActive()) {
                        for (PlaceLink link : finder.getPlaceLinks()) {
                            if (link.equals(placeLink)) {
                                return finder;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Find the finder containing a place matching the given name
     *
     * @param name the name to match
     * @return the finder, or null if not found
     */
    static synchronized Finder findFinderContainingName(String name) {
        synchronized (finders) {
            for (Finder finder : finders) {
                for (Place place : finder.getPlaces()) {
                    if (place.matchesName(name)) {
                        return finder;
                    }
                }
            }
            return null;
        }
    }

    static synchronized Finder findActiveFinderByField(Intention.Field field) {
        synchronized (finders) {
            for (Finder finder : getFinders()) {
                if (finder.matchesField(field)) {
                    return finder;
                }
            }
        }
        return null;
    }

    /**
     * get index of the finder containing given place (based on id/name matching)
     *
     * @param place the place to look for
     * @return index of the finder or -1 if not found
     */
    static synchronized int indexOfFinderWithPlace(Place place) {
        // The index is the finder's position in newest-first order, counted over all finders
        // whether active or not.
        int index = 0;
        if (place != null && place.isValid()) {
            synchronized (finders) {
                for (Finder finder : finders) {
                    if (finder.getPlaces().contains(place)) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return -1;
    }

    static synchronized Place findPlaceByName(String name) {
        synchronized (finders) {
            for (Finder finder : finders) {
                for (Place place : finder.getPlaces()) {
                    if (place.matchesName(name)) {
                        return place;
                    }
                }
            }
            return null;
        }
    }

    static synchronized Place findPlaceNear(String name, GeoCoordinate coordinate) {
        // An invalid coordinate ends the search at once; otherwise a place must match the name and
        // also lie closer than the same-place threshold in Settings.
        if (!NlpUtils.isValidCoordinate(coordinate)) {
            return null;
        }
        for (Finder finder : getFinders()) {
            for (Place place : finder.getPlaces()) {
                if (place.matchesName(name)) {
                    if (coordinate.distanceTo(place.getCoordinate()) < Settings.s_samePlaceDistanceThreasholdM) {
                        return place;
                    }
                }
            }
        }
        return null;
    }

    static synchronized ArrayList<Finder> getFinders() {
        // This is the live list itself, so callers see, and can change, the stored history.
        return finders;
    }

    static synchronized Finder getFirstFinder() {
        // Index 0 holds the most recently stored finder, which is also what getCurrentFinder
        // reports.
        if (!getFinders().isEmpty()) {
            return getFinders().get(0);
        } else {
            return null;
        }
    }

    static synchronized Finder getCurrentFinder() {
        return getFirstFinder();
    }

    static synchronized Finder findFinderByField(Intention.Field field) {
        for (Finder f : getFinders()) {
            // Fields are compared by identity, and inactive finders are not skipped.
            if (f.getField() == field) {
                return f;
            }
        }
        return null;
    }

    /**
     * For a given list of places in finders, this method finds the most
     * relevant one, that is the one held by the most recently stored finder
     * in the history.
     *
     * @param places the candidate places
     * @return the most relevant place, or null if none is held by a finder
     */
    static synchronized Place findNearestPlace(List<Place> places) {
        synchronized (finders) {
            // The starting bound is the last index, so any place held by some finder qualifies.
            // Because the test is <=, a later candidate in the same finder replaces an earlier
            // one. Example: with three finders and candidates A in finder 2, B in finder 0 and C
            // in finder 0, the bound goes 2 with A, then 0 with B, then 0 with C, so C is
            // returned.
            int closestPlaceId = finders.size() - 1;
            Place closestPlace = null;
            for (Place place : places) {
                // Null or invalid places get -1 from indexOfFinderWithPlace and are skipped.
                int index = indexOfFinderWithPlace(place);
                if (index != -1 && index <= closestPlaceId) {
                    closestPlaceId = index;
                    closestPlace = place;
                }
            }
            return closestPlace;
        }
    }

    static synchronized ArrayList<Router> getRouters() {
        return routers;
    }

    static synchronized Router findRouterContainingRoute(NlpRoute route) {
        for (Router router : getRouters()) {
            for (NlpRoute cand : router.getRoutes()) {
                // Reference identity, not equals: only the exact route object matches.
                if (cand == route) {
                    return router;
                }
            }
        }
        return null;
    }

    static synchronized Place findPlaceAt(GeoCoordinate coord) {
        if (coord != null && coord.isValid()) {
            synchronized (finders) {
                for (Finder finder : finders) {
                    List<Place> places = finder.getPlaces();
                    if (places != null) {
                        for (Place place : places) {
                            GeoCoordinate placeCoord = place.getCoordinate();
                            if (placeCoord != null && placeCoord.isValid() &&
                                    placeCoord.distanceTo(coord) < Settings.s_placeCoordinatesNoiseM) {
                                return place;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    static synchronized NlpRoute findRouteFor(Route coreRoute) {
        for (Router router : getRouters()) {
            for (NlpRoute route : router.getRoutes()) {
                if (route.matchesRoute(coreRoute)) {
                    return route;
                }
            }
        }
        return null;
    }

    static synchronized Router findFirstRouterWithActiveRoute() {
        for (Router router : getRouters()) {
            for (NlpRoute route : router.getRoutes()) {
                if (route != null && route.isValid() && route.isActive()) {
                    return router;
                }
            }
        }
        return null;
    }

    static synchronized NlpRoute findActiveRoute() {
        for (Router router : getRouters()) {
            for (NlpRoute route : router.getRoutes()) {
                if (route != null && route.isValid() && route.isActive()) {
                    return route;
                }
            }
        }
        return null;
    }

    static synchronized boolean removePlace(Place place) {
        Finder finder = findFinderByPlace(place);
        if (finder != null) {
            finder.removePlace(place);
            // A finder that is not the front one is moved to the front by removing and storing it
            // again. That removal notifies place listeners for all of its remaining places, and if
            // isValidFinder rejects the changed finder it stays removed.
            if (getCurrentFinder() != finder) {
                removeFinder(finder);
                storeFinder(finder);
            }
            return true;
        } else {
            return false;
        }
    }

    static synchronized boolean removePlaceByName(String dest) {
        Finder finder = findFinderContainingName(dest);
        if (finder != null) {
            // Even if no single place is found by that name, the finder is still moved to the
            // front and true is returned.
            Place place = finder.findPlace(dest);
            if (place != null) {
                finder.removePlace(place);
            }
            if (getCurrentFinder() != finder) {
                removeFinder(finder);
                storeFinder(finder);
            }
            return true;
        } else {
            return false;
        }
    }

    static synchronized void printFinders(boolean full) {
        if (!NlpImpl.isLoggingEnabled()) {
            return;
        }
        Logger.e("here_nlp", "*** PRINT ALL FINDERS:");
        for (Finder finder : getFinders()) {
            if (full) {
                finder.printDetails();
            } else {
                Logger.e("here_nlp", String.format(" ID:%d Subject:[%s]", finder.getId(), finder.getSubject()));
            }
        }
    }

    /**
     * Remove finder and place from history
     *
     * @param finder The desired finder, which is searched for and removed from list
     */
    static synchronized boolean removeFinder(Finder finder) {
        if (finder == null) {
            return false;
        }
        Logger.e("here_nlp", "*** Remove finder:" + finder.getId() + ":" + finder.getSubject());
        for (Place place : finder.getPlaces()) {
            // Listeners get a null source and are told about each place before the finder leaves
            // the list.
            placeListeners.notifyListeners(null, place);
        }
        // Returns false if the finder was not in the list, though listeners have already been
        // notified by then.
        return finders.remove(finder);
    }

    static synchronized boolean removeRouter(Router router) {
        if (router == null) {
            return false;
        }
        for (NlpRoute route : router.getRoutes()) {
            routeListeners.notifyListeners(null, route);
        }
        return routers.remove(router);
    }

    static synchronized boolean clearAll() {
        // True only if either list held something. Unlike removeFinder and removeRouter, clearing
        // notifies no listeners.
        boolean ret = !finders.isEmpty() || !routers.isEmpty();
        finders.clear();
        routers.clear();
        return ret;
    }

    static void addPlaceListener(EventNotifier.Listener listener) {
        placeListeners.addListener(listener);
    }

    static void addRouteListener(EventNotifier.Listener listener) {
        routeListeners.addListener(listener);
    }


    static synchronized void storeFinder(Finder finder) {
        if (!NlpUtils.isValidFinder(finder)) {
            return;
        }
        synchronized (finders) {
            // A finder that is already stored is moved to the front rather than added twice, and
            // because the size does not grow, nothing is evicted.
            if (finders.contains(finder)) {
                removeFinder(finder);
                }
            else {
                // At capacity the oldest finder, the last one, is evicted first. For example, with
                // a size of 5 and five stored finders, index 4 is removed and the new one goes to
                // index 0, which keeps the count at 5.
                if (finders.size() == Settings.s_findersSize) {
                    removeFinder(finders.get(Settings.s_findersSize - 1));
                }
            }
            Logger.d("here_nlp", "Collection:Store finder:" + finder.getSubject() + " id:" + finder.getId() + " Size:" + finder.getSize());
            finders.add(0, finder);
            printFinders(true);
        }
    }

    static synchronized void storeRouter(Router router) {
        if (router.hasPreviousRoute()) {
            // the router already holding the previous route is moved to the front instead
            router = findRouterContainingRoute(router.getPreviousRoute());
            if (NlpUtils.isValidRouter(router)) {
                // Removed directly, without route notifications, because it is re-added at the
                // front just below.
                routers.remove(router);
            }
        }
        if (NlpUtils.isValidRouter(router)) {
            // At capacity the oldest router is evicted through removeRouter, so route listeners
            // are told about each of its routes.
            if (routers.size() == Settings.s_mroutersSize) {
                removeRouter(routers.get(Settings.s_mroutersSize - 1));
            }
            routers.add(0, router);
        }
    }
}
