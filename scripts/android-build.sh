#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and runs Debian's aapt to make R and the resources .apk.
# Called by the pom: android-build.sh main|test [build directory, default target]
set -e
cd "$(dirname "$0")/.."
T=$(realpath -m "${2:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
unpack() { # $1 folder of .aar files, $2 classes folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        d=$T/aar/$(basename "$aar" .aar)
        rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
        for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2"; done
        [ -d "$d/res/values" ] && sed -i 's/<id name=/<item type="id" name=/g' "$d"/res/values*/*.xml
    done
    return 0
}
if [ "$1" = main ]; then
    unpack $T/aar-main $T/classes
    res="-S src/main/res"; pkgs=""
    for d in $T/aar/*/; do
        [ -f "$d/AndroidManifest.xml" ] || continue
        [ -f "$T/aar-main/$(basename "$d").aar" ] || continue
        [ -d "$d/res" ] && res="$res -S $d/res"
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && pkgs="$pkgs${pkgs:+:}$p"
    done
    mkdir -p $T/generated-sources/r
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW $res \
        --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.apk
else
    unpack $T/aar-test $T/test-classes
    mkdir -p $T/test-classes/com/android/tools
    printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.evberex.app\n' \
        "$PWD/src/main/AndroidManifest.xml" "$T/resources.apk" > $T/test-classes/com/android/tools/test_config.properties
fi
