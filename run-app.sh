#!/bin/sh
# The program's start. Android is its host; here Robolectric stands in for it. Brings up the house
# ad's Parse server, launches MainActivity through create, start and resume, prints the controls
# that its screen shows, then stops the server.
cd "$(dirname "$0")"
server/start.sh || exit 1
mvn -B -q test -Dtest=MainActivityTest -Dsurefire.failIfNoSpecifiedTests=false
rc=$?
server/stop.sh
exit $rc
