#!/usr/bin/env bash
# Android resources for a Maven-only build, with Debian's aapt (1) and framework-res.apk (API 29).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# has copied the AARs (the app's to $AAR_FILES, Robolectric's test-only ones to $TEST_AAR_FILES).
#
#  1. unpacks every AAR into its own folder: $AAR_DIR/<groupId>.<artifactId>-<version>/
#  2. rewrites the few constructs of the libraries' res/ that aapt 1 cannot read
#  3. runs aapt once: R.java for the app package and for every library package that has res/
#     (--extra-packages, same ids), and the resource apk (resources.arsc, compiled XML,
#     binary manifest, assets) that Robolectric loads through test_config.properties
#  4. puts the AARs' classes.jar (and libs/*.jar) on the class path by unpacking them into
#     target/classes (the app's AARs) and target/test-classes (test-only AARs)
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${MANIFEST:?}" "${RES_DIR:?}" "${ASSETS_DIR:?}"
: "${AAR_FILES:?}" "${TEST_AAR_FILES:?}" "${AAR_DIR:?}"
: "${R_DIR:?}" "${APK_OUT:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

extract() { # extract <zip> <into-dir>: unzip if installed (fast), else the JDK's jar tool
  # unzip exits 1 on a mere warning, such as the empty classes.jar of io.agora.rtc:full-sdk
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2" || [ $? -eq 1 ]; else (cd "$2" && jar xf "$1"); fi
}
unpack() { # unpack <zip> <fresh-dir>
  rm -rf "$2"; mkdir -p "$2"; extract "$1" "$2"
}

# 1. unpack (only what changed), drop folders of AARs that are no longer dependencies
mkdir -p "$AAR_DIR"
for d in "$AAR_DIR"/*/; do
  [ -d "$d" ] && [ ! -f "$AAR_FILES/$(basename "$d").aar" ] && rm -rf "$d"
done
for aar in "$AAR_FILES"/*.aar; do
  d="$AAR_DIR/$(basename "$aar" .aar)"
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    unpack "$aar" "$d"
    # 2. aapt 1 compatibility rewrites (on the library copies only, never on the app's res/):
    #    <id name="x"/>                                  -> <item type="id" name="x"/>
    #    <attr name="android:x" format=".."/> in a declare-styleable -> drop format (aapt 1:
    #                                                       'Attribute "android:x" has already been defined')
    #    forward references "@id/x" in layouts           -> "@+id/x"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e '
        s#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
        s#(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)#$1$2#g;
        s#(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"#$1#g;
      ' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
    fi
    touch "$d/.unpacked"
  fi
done

# 3. aapt: the app's res/ first (highest priority), then every AAR's res/
S_ARGS=(); PACKAGES=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  [ -d "$d/res" ] || continue
  S_ARGS+=(-S "$d/res")
  PACKAGES+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
EXTRA_PACKAGES=$(IFS=:; echo "${PACKAGES[*]}")
ASSET_ARGS=(); [ -d "$ASSETS_DIR" ] && ASSET_ARGS=(-A "$ASSETS_DIR")

rm -rf "$R_DIR"; mkdir -p "$R_DIR" "$(dirname "$APK_OUT")"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$RES_DIR" "${S_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$R_DIR" \
  --extra-packages "$EXTRA_PACKAGES" \
  -F "$APK_OUT"
{ set +x; } 2>/dev/null

# 4. classes
mkdir -p "$CLASSES_DIR" "$TEST_CLASSES_DIR"
for d in "$AAR_DIR"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && extract "$j" "$CLASSES_DIR"
  done
done
if compgen -G "$TEST_AAR_FILES/*.aar" >/dev/null; then
  for aar in "$TEST_AAR_FILES"/*.aar; do
    t="$AAR_DIR-test/$(basename "$aar" .aar)"
    unpack "$aar" "$t"
    for j in "$t"/classes.jar "$t"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" "$TEST_CLASSES_DIR"
    done
  done
fi
rm -f "$CLASSES_DIR/META-INF/MANIFEST.MF" "$TEST_CLASSES_DIR/META-INF/MANIFEST.MF"
echo "aapt-resources: app res + $(( ${#S_ARGS[@]} / 2 )) library res folders; R for the app package and ${#PACKAGES[@]} library packages"
