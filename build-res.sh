#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aar, puts their classes on the class paths, and links
# the app's resources with Debian's aapt into R.java and the resource apk Robolectric loads.
set -e
cd "$(dirname "$0")"
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/tmp

RES_ARGS=()
PACKAGES=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/x/$name
    [ -d "$dir" ] && continue
    unzip -q -o "$aar" -d "$dir"
    # Test-only AARs (Robolectric's androidx.test kin) go on the test class path alone.
    if [ -f "$T/aar/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    # aapt v1 rejects <id name="x"/> in library values files.
    for f in "$dir"/res/values*/*.xml; do
        [ -f "$f" ] && sed -i 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' "$f"
    done
done
for dir in $T/aar/x/*; do
    [ -f "$T/aar/main/$(basename "$dir").aar" ] || continue
    if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

# The app's own resources come first: aapt v1 gives the leftmost -S precedence.
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
    -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$(realpath $T)/resources.ap_
android_custom_package=com.vellemex.bible
EOF
